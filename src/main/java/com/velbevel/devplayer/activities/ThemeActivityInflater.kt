/*
 * Builds ActivityThemeBinding from the activity_theme layout, for ThemeActivity to use as its
 * inflater. It inflates the root, finds each child by id, and binds the included header. If a
 * required view is absent, it throws a NullPointerException that names the first missing one.
 * rlAds2 is the only optional view, so it can reach the binding as null.
 */
package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.altvmobile.xtream.R
import app.binding.ActivityThemeBinding
import app.binding.HeaderBinding

object ThemeActivityInflater :
    Function1<LayoutInflater, ActivityThemeBinding> {

    override fun invoke(inflater: LayoutInflater): ActivityThemeBinding {

        // With a null parent and attachToRoot false, the root comes back detached from any
        // hierarchy.
        val root = inflater.inflate(R.layout.activity_theme, null, false)

        val adGroup = ViewBindings.findChildViewById<View>(root, R.id.adGroup) as ConstraintLayout?

        val includeAppBar = ViewBindings.findChildViewById<View>(root, R.id.includeAppBar)

        // A missing includeAppBar leaves headerBinding null. The check below then reports it under
        // the includeAppBar id.
        val headerBinding = if (includeAppBar != null) {
            HeaderBinding.bind(includeAppBar)
        } else null

        // These are nullable casts. An absent view stays null, but a view of a different class
        // throws ClassCastException instead of being reported as missing.
        val radioGroup = ViewBindings.findChildViewById<View>(root, R.id.radioGroup) as RadioGroup?
        val radioTheme1 = ViewBindings.findChildViewById<View>(root, R.id.radioTheme1) as RadioButton?
        val radioTheme2 = ViewBindings.findChildViewById<View>(root, R.id.radioTheme2) as RadioButton?
        val radioTheme3 = ViewBindings.findChildViewById<View>(root, R.id.radioTheme3) as RadioButton?
        val radioTheme4 = ViewBindings.findChildViewById<View>(root, R.id.radioTheme4) as RadioButton?
        val radioTheme5 = ViewBindings.findChildViewById<View>(root, R.id.radioTheme5) as RadioButton?
        val rlAds = ViewBindings.findChildViewById<View>(root, R.id.rlAds) as RelativeLayout?
        val rlAds2 = ViewBindings.findChildViewById<View>(root, R.id.rlAds2) as RelativeLayout?

        if (
            headerBinding == null || radioGroup == null || radioTheme1 == null || radioTheme2 == null ||
            radioTheme3 == null || radioTheme4 == null || radioTheme5 == null || rlAds == null
        ) {
            // The checks run in a fixed order, and only the first missing view is named. If both
            // radioTheme2 and rlAds are absent, only radioTheme2 is reported. The enclosing if
            // guarantees that one branch matches.
            val missingId = when {
                headerBinding == null -> root.resources.getResourceName(R.id.includeAppBar)
                radioGroup == null -> root.resources.getResourceName(R.id.radioGroup)
                radioTheme1 == null -> root.resources.getResourceName(R.id.radioTheme1)
                radioTheme2 == null -> root.resources.getResourceName(R.id.radioTheme2)
                radioTheme3 == null -> root.resources.getResourceName(R.id.radioTheme3)
                radioTheme4 == null -> root.resources.getResourceName(R.id.radioTheme4)
                radioTheme5 == null -> root.resources.getResourceName(R.id.radioTheme5)
                rlAds == null -> root.resources.getResourceName(R.id.rlAds)
                else -> "unknown"
            }
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        // After the null check, smart casts make every required view non-null here. rlAds2 was
        // never checked, so it may still be null.
        return ActivityThemeBinding(
            root,
            headerBinding,
            radioGroup,
            radioTheme1,
            radioTheme2,
            radioTheme3,
            radioTheme4,
            radioTheme5,
            rlAds,
            rlAds2
        )
    }
}
