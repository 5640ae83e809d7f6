/*
 * Builds ActivityWelcomeBinding from the activity_welcome layout. It finds each child by id and
 * throws a NullPointerException with the resource name of the first missing required view.
 * ivAppLogo and ivImage are required even though they are not passed to the binding. ivBack and
 * text are optional.
 */
package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.altvmobile.xtream.R
import app.binding.ActivityWelcomeBinding

object WelcomeActivityInflater :
    Function1<LayoutInflater, ActivityWelcomeBinding> {

    override fun invoke(inflater: LayoutInflater): ActivityWelcomeBinding {

        val root = inflater.inflate(R.layout.activity_welcome, null, false)

        // These are nullable casts. An absent view stays null, while a view of another class
        // throws ClassCastException.
        val buttonVpn = ViewBindings.findChildViewById<View>(root, R.id.buttonVpn) as Button?
        val ivAppLogo = ViewBindings.findChildViewById<View>(root, R.id.ivAppLogo) as ImageView?
        val ivBack = ViewBindings.findChildViewById<View>(root, R.id.ivBack) as ImageView?
        val ivImage = ViewBindings.findChildViewById<View>(root, R.id.ivImage) as ImageView?
        val rlAds = ViewBindings.findChildViewById<View>(root, R.id.rlAds) as RelativeLayout?
        val text = ViewBindings.findChildViewById<View>(root, R.id.text) as TextView?
        val tvLoadYourPlaylistUrl = ViewBindings.findChildViewById<View>(root, R.id.tvLoadYourPlaylistUrl) as Button?
        val tvLocalMedia = ViewBindings.findChildViewById<View>(root, R.id.tvLocalMedia) as Button?
        val tvLoginWithXtreamCodeApi = ViewBindings.findChildViewById<View>(root, R.id.tvLoginWithXtreamCodeApi) as Button?

        if (
            buttonVpn == null || ivAppLogo == null || ivImage == null || rlAds == null ||
            tvLoadYourPlaylistUrl == null || tvLocalMedia == null || tvLoginWithXtreamCodeApi == null
        ) {
            // The first missing id in this order wins. If ivImage and tvLocalMedia are both
            // absent, only ivImage is reported. The else branch cannot be reached, because the if
            // guarantees a null.
            val id = when {
                buttonVpn == null -> R.id.buttonVpn
                ivAppLogo == null -> R.id.ivAppLogo
                ivImage == null -> R.id.ivImage
                rlAds == null -> R.id.rlAds
                tvLoadYourPlaylistUrl == null -> R.id.tvLoadYourPlaylistUrl
                tvLocalMedia == null -> R.id.tvLocalMedia
                tvLoginWithXtreamCodeApi == null -> R.id.tvLoginWithXtreamCodeApi
                else -> 0
            }

            // The resource name is looked up only after the id has been chosen.
            val name = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $name")
        }

        // ivBack is the only view here that can still be null. The others are smart-cast to
        // non-null by the check above.
        return ActivityWelcomeBinding(
            root,
            buttonVpn,
            ivBack,
            rlAds,
            tvLoadYourPlaylistUrl,
            tvLocalMedia,
            tvLoginWithXtreamCodeApi
        )
    }
}
