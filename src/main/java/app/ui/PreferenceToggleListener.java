/*
 * Saves a switch's checked state to a boolean shared preference, and the action code chooses the
 * key. Codes 0 to 8 each map to their own key, and any other code writes parentalFingerprintLock.
 * Codes 2 and 6 also reset a static category cache, the movie one and the series one respectively,
 * so lists cached before the change are discarded.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;


import app.cache.MovieCategoryCache;
import app.cache.SeriesCategoryCache;
import app.database.AppPreferences;

public final class PreferenceToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed per switch; giving two switches the same code makes them write the same key.
     */
    public final int action;

    public PreferenceToggleListener(int action) {
        this.action = action;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (action) {
            case 0:
                {
                    // The shared editor may be null; then the change is dropped silently rather
                    // than throwing.
                    SharedPreferences.Editor editor = AppPreferences.editor;
                    if (editor != null) {
                        editor.putBoolean("isAutoClearCache", checked);
                        // apply updates the in-memory values at once and persists them
                        // asynchronously, so it does not block the click handler.
                        editor.apply();
                    }
                    return;
                }
            case 1:
                {
                    SharedPreferences.Editor editor = AppPreferences.editor;
                    if (editor != null) {
                        editor.putBoolean("hideEpg", checked);
                        editor.apply();
                    }
                    return;
                }
            case 2:
                {
                    SharedPreferences.Editor editor = AppPreferences.editor;
                    if (editor != null) {
                        editor.putBoolean("hideRecentWatchMovie", checked);
                        editor.apply();
                    }
                    // Runs even when the editor is null and nothing was saved, so the movie
                    // category cache is cleared on every toggle.
                    MovieCategoryCache.categories = null;
                    return;
                }
            case 3:
                {
                    SharedPreferences.Editor editor = AppPreferences.editor;
                    if (editor != null) {
                        editor.putBoolean("autoBootEnable", checked);
                        editor.apply();
                    }
                    return;
                }
            case 4:
                {
                    SharedPreferences.Editor editor = AppPreferences.editor;
                    if (editor != null) {
                        editor.putBoolean("openGLPixelFormat", checked);
                        editor.apply();
                    }
                    return;
                }
            case 5:
                {
                    SharedPreferences.Editor editor = AppPreferences.editor;
                    if (editor != null) {
                        editor.putBoolean("hideFavSeries", checked);
                        editor.apply();
                    }
                    return;
                }
            case 6:
                {
                    SharedPreferences.Editor editor = AppPreferences.editor;
                    if (editor != null) {
                        editor.putBoolean("hideAllSeriesCat", checked);
                        editor.apply();
                    }
                    // Runs even when the editor is null, so the series category cache is cleared
                    // on every toggle.
                    SeriesCategoryCache.categories = null;
                    return;
                }
            case 7:
                {
                    SharedPreferences.Editor editor = AppPreferences.editor;
                    if (editor != null) {
                        editor.putBoolean("autoPlaySeriesTrailer", checked);
                        editor.apply();
                    }
                    return;
                }
            case 8:
                {
                    SharedPreferences.Editor editor = AppPreferences.editor;
                    if (editor != null) {
                        editor.putBoolean("auto_play_live_channel", checked);
                        editor.apply();
                    }
                    return;
                }
            // Any code outside 0 to 8, such as 9 or -1, lands here and writes
            // parentalFingerprintLock.
            default:
                {
                    SharedPreferences.Editor editor = AppPreferences.editor;
                    if (editor != null) {
                        editor.putBoolean("parentalFingerprintLock", checked);
                        editor.apply();
                    }
                    return;
                }
        }
    }
}
