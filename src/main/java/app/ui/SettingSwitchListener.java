/*
 * Stores a settings switch's checked state as a boolean preference chosen by which: indexes 0 to 6
 * map to their own keys, and every other index writes hideAllLiveCat and also clears the cached
 * live categories. Each write uses the shared AppPreferences.editor and apply(), so the value is
 * saved asynchronously, and nothing is saved if that editor is null.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;


import app.cache.LiveCategoryCache;
import app.database.AppPreferences;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set once per listener; 7, or any value outside 0 to 6 such as -1, selects the default
     * branch.
     */
    public final int which;

    public SettingSwitchListener(int which) {
        this.which = which;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.which) {
            case 0: {
                SharedPreferences.Editor editor = AppPreferences.editor;
                // With a null editor the toggle is silently dropped; no exception is thrown.
                if (editor != null) {
                    editor.putBoolean("hideEpgProgressbar", isChecked);
                    editor.apply();
                }
                break;
            }
            case 1: {
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("movieType", isChecked);
                    editor.apply();
                }
                break;
            }
            case 2: {
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("hideParentalLockedCat", isChecked);
                    editor.apply();
                }
                break;
            }
            case 3: {
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("subTitleEnable", isChecked);
                    editor.apply();
                }
                break;
            }
            case 4: {
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("showSeriesTrailerControls", isChecked);
                    editor.apply();
                }
                break;
            }
            case 5: {
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("isHideSeriesName", isChecked);
                    editor.apply();
                }
                break;
            }
            case 6: {
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("hideFavLive", isChecked);
                    editor.apply();
                }
                break;
            }
            default: {
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("hideAllLiveCat", isChecked);
                    editor.apply();
                }
                // Runs after the write and outside its null check, so the live category cache is
                // reset to null even if the preference was not saved.
                LiveCategoryCache.categories = null;
                break;
            }
        }
    }
}
