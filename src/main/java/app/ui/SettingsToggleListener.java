/*
 * Checkbox or switch listener that stores the new checked state as a boolean preference, using one
 * of seven keys picked by the mode fixed at construction. Each branch writes through the static
 * AppPreferences.editor and applies at once, so the stored value follows every toggle. If the
 * editor is null, the toggle changes only the widget.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.database.AppPreferences;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Modes 0 to 5 have their own keys; every other value, negative ones included, reaches the
     * default branch and writes live_type.
     */
    public final int mode;

    public SettingsToggleListener(int i10) {
        this.mode = i10;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z10) {
        // The CompoundButton argument is ignored, so one instance can serve any widget whose state
        // belongs under the same key.
        switch (this.mode) {
            case 0:
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("hideUnCategoryMovieEnable", z10);
                    // apply writes to disk in the background, but later reads of the same
                    // preferences see the new value immediately.
                    editor.apply();
                    return;
                }
                return;
            case 1:
                SharedPreferences.Editor editor2 = AppPreferences.editor;
                if (editor2 != null) {
                    editor2.putBoolean("auto_play_next_movies", z10);
                    editor2.apply();
                    return;
                }
                return;
            case 2:
                SharedPreferences.Editor editor3 = AppPreferences.editor;
                if (editor3 != null) {
                    editor3.putBoolean("appFingerprintLock", z10);
                    editor3.apply();
                    return;
                }
                return;
            case 3:
                SharedPreferences.Editor editor4 = AppPreferences.editor;
                if (editor4 != null) {
                    editor4.putBoolean("OpenSLES", z10);
                    editor4.apply();
                    return;
                }
                return;
            case 4:
                SharedPreferences.Editor editor5 = AppPreferences.editor;
                if (editor5 != null) {
                    editor5.putBoolean("resumeEnable", z10);
                    editor5.apply();
                    return;
                }
                return;
            case 5:
                SharedPreferences.Editor editor6 = AppPreferences.editor;
                if (editor6 != null) {
                    editor6.putBoolean("seriesType", z10);
                    editor6.apply();
                    return;
                }
                return;
            default:
                SharedPreferences.Editor editor7 = AppPreferences.editor;
                if (editor7 != null) {
                    editor7.putBoolean("live_type", z10);
                    editor7.apply();
                    return;
                }
                return;
        }
    }
}
