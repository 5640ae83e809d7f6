/*
 * Builds the main screen's view binding by hand. It inflates activity_main, looks up each required
 * view by id and fails at once if one is absent. It then assembles a NavigationBinding that is
 * nested in the returned ActivityMainBinding. MainActivity hands this object to BaseActivity as
 * its inflater function.
 */
package com.velbevel.ndplayer.activities

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.ActivityMainBinding
import app.binding.NavigationBinding
import com.altvmobile.xtream.R

object MainActivityInflater : (LayoutInflater) -> ActivityMainBinding {

    override fun invoke(inflater: LayoutInflater): ActivityMainBinding {
        // Inflated with no parent, so the root's layout parameters are not resolved against a
        // container here.
        val root = inflater.inflate(R.layout.activity_main, null, false)

        val buttonGrant = requireView<Button>(root, R.id.buttonGrant)
        val buttonOk = requireView<Button>(root, R.id.buttonOk)
        // Only checks that the fragment container exists. The result is not kept because the
        // binding has no field for it, and MainActivity addresses it by id.
        requireView<LinearLayout>(root, R.id.container)
        val llPermissionRequired = requireView<LinearLayout>(root, R.id.llPermissionRequired)
        val llSettingPermission = requireView<LinearLayout>(root, R.id.llSettingPermission)

        // Navigation children are searched inside this view rather than the whole root, so their
        // ids need only be unique within it.
        val navigationView = requireView<View>(root, R.id.navigation)
        val audioView = requireView<LinearLayout>(navigationView, R.id.audioView)
        val ivAudio = requireView<ImageView>(navigationView, R.id.ivAudio)
        val ivVideo = requireView<ImageView>(navigationView, R.id.ivVideo)
        // The navigation root must be a LinearLayout or this cast throws. It is passed twice
        // below, as the binding's root and as navigationLayout, which MainActivity makes visible
        // once permission is granted.
        val navLayout = navigationView as LinearLayout
        val tvAudio = requireView<TextView>(navigationView, R.id.tvAudio)
        val tvVideo = requireView<TextView>(navigationView, R.id.tvVideo)
        val videoView = requireView<LinearLayout>(navigationView, R.id.videoView)

        val navigation = NavigationBinding(
            navLayout,
            audioView,
            ivAudio,
            ivVideo,
            navLayout,
            tvAudio,
            tvVideo,
            videoView
        )

        // Fails with ClassCastException if activity_main's root is not a RelativeLayout.
        return ActivityMainBinding(
            root as RelativeLayout,
            buttonGrant,
            buttonOk,
            llPermissionRequired,
            llSettingPermission,
            navigation
        )
    }

    // Looks up a child view and fails with the resource name of a missing one
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> requireView(parent: View, id: Int): T =
        ViewBindings.findChildViewById<View>(parent, id) as T?
            ?: throw NullPointerException("Missing required view with ID: ".plus(parent.resources.getResourceName(id)))
}
