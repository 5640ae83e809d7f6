/*
 * Saves a settings switch's checked state as a boolean preference, with which picking the key:
 * indexes 0 to 7 each have their own key and any other index writes hideLiveTv. Writes go through
 * the shared AppPreferences.editor and are committed with apply(), which stores asynchronously;
 * when that editor is null the toggle is not saved. Index 1 also drops the cached movie
 * categories.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;


import app.cache.MovieCategoryCache;
import app.database.AppPreferences;

public final class SettingMovieSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction, one listener per switch; a value outside 0 to 7, such as 8 or -1,
     * falls to the default branch.
     */
    public final int which;

    public SettingMovieSwitchListener(int which) {
        this.which = which;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.which) {
            case 0: {
                SharedPreferences.Editor editor = AppPreferences.editor;
                // A null editor means nothing is written and no error is raised, so the switch can
                // show a state that was never stored.
                if (editor != null) {
                    editor.putBoolean("hideFavMovie", isChecked);
                    editor.apply();
                }
                break;
            }
            case 1: {
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("hideAllMovieCat", isChecked);
                    editor.apply();
                }
                // Cleared outside the null check, so the cached categories are discarded even when
                // the preference write was skipped; readers then find null rather than the list
                // held before the toggle.
                MovieCategoryCache.categories = null;
                break;
            }
            case 2: {
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("autoPlayMovieTrailer", isChecked);
                    editor.apply();
                }
                break;
            }
            case 3: {
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("autoDataUpdateEnable", isChecked);
                    editor.apply();
                }
                break;
            }
            case 4: {
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("useUserAgent", isChecked);
                    editor.apply();
                }
                break;
            }
            case 5: {
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("hideUnCategorySeriesEnable", isChecked);
                    editor.apply();
                }
                break;
            }
            case 6: {
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("auto_play_next_series", isChecked);
                    editor.apply();
                }
                break;
            }
            case 7: {
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("hideUnCategoryLiveEnable", isChecked);
                    editor.apply();
                }
                break;
            }
            // Reached for every index not matched above, for example 8.
            default: {
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("hideLiveTv", isChecked);
                    editor.apply();
                }
                break;
            }
        }
    }
}
