/*
 * Persists the series-trailer setting when its checkbox changes, then shows or hides the settings
 * screen's trailer layout and controls checkbox to match.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.binding.FilterDialogBinding;
import app.database.AppPreferences;
import app.util.AppHelpersKt;
import com.velbevel.devplayer.activities.SettingActivity;

public final class SeriesTrailerToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public SeriesTrailerToggleListener(SettingActivity settingActivity) {

        this.activity = settingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BaseBindingActivity base = this.activity;
        SharedPreferences.Editor editor = AppPreferences.editor;
        if (editor != null) {
            editor.putBoolean("enableSeriesTrailer", isChecked);
            editor.apply();
        }
        // Visibility follows the value read back from preferences, not isChecked. If the editor is
        // null the previously stored value applies, and if prefs is null both views are hidden.
        SharedPreferences preferences = AppPreferences.prefs;
        boolean enabled = false;
        if (preferences != null) {
            enabled = preferences.getBoolean("enableSeriesTrailer", false);
        }
        // The activity's binding must be a FilterDialogBinding or this cast throws.
        FilterDialogBinding binding = (FilterDialogBinding) base.getBinding();
        AppHelpersKt.setVisible(binding.seriesTrailerLayout, enabled);
        AppHelpersKt.setVisible(binding.seriesTrailerControlsCheckBox, enabled);
    }
}
