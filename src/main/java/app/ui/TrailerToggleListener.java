/*
 * Handles the movie-trailer checkbox on the settings activity. It stores the new state under
 * enableMovieTrailer, then reads it back and enables or disables the two dependent checkboxes in
 * the activity's binding to match. Only mode 0 has a branch; any other mode leaves the event
 * unhandled.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.binding.FilterDialogBinding;
import app.database.AppPreferences;
import app.view.ViewUtils;
import com.velbevel.devplayer.activities.SettingActivity;

public final class TrailerToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final KeyEvent.Callback callback;

    public TrailerToggleListener(KeyEvent.Callback callback, int i10) {
        this.mode = i10;
        this.callback = callback;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z10) {
        switch (this.mode) {
            case 0:
                // The stored callback must be a SettingActivity whose binding is a
                // FilterDialogBinding; otherwise the casts throw ClassCastException.
                SettingActivity settingActivity = (SettingActivity) this.callback;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("enableMovieTrailer", z10);
                    editor.apply();
                }
                boolean z11 = false;
                SharedPreferences sharedPreferences = AppPreferences.prefs;
                if (sharedPreferences != null) {
                    // The value is read back instead of using z10. If the editor writes to these
                    // same preferences, apply has already updated them in memory. When prefs is
                    // null, both checkboxes are given false.
                    z11 = sharedPreferences.getBoolean("enableMovieTrailer", false);
                }
                FilterDialogBinding filterDialogBinding = (FilterDialogBinding) settingActivity.getBinding();
                CheckBox checkBoxTrailerControls = filterDialogBinding.movieTrailerControlsCheckBox;
                // Each checkbox is updated only if the binding has it.
                if (checkBoxTrailerControls != null) {
                    ViewUtils.setEnabled(checkBoxTrailerControls, z11);
                }
                CheckBox checkBoxTrailerOption = filterDialogBinding.autoPlayMovieTrailerCheckBox;
                if (checkBoxTrailerOption != null) {
                    ViewUtils.setEnabled(checkBoxTrailerOption, z11);
                    return;
                }
                return;
        }
    }
}
