package app.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.velbevel.devplayer.activities.SettingActivity;

import app.cache.MovieCategoryCache;
import app.database.AppPreferences;

public final class SettingMovieSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int which;

    public SettingMovieSwitchListener(int which) {
        this.which = which;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.which) {
            case 0: {
                int defaultIndex = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("hideFavMovie", isChecked);
                    editor.apply();
                }
                break;
            }
            case 1: {
                int defaultIndex = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("hideAllMovieCat", isChecked);
                    editor.apply();
                }
                MovieCategoryCache.categories = null;
                break;
            }
            case 2: {
                int defaultIndex = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("autoPlayMovieTrailer", isChecked);
                    editor.apply();
                }
                break;
            }
            case 3: {
                int defaultIndex = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("autoDataUpdateEnable", isChecked);
                    editor.apply();
                }
                break;
            }
            case 4: {
                int defaultIndex = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("useUserAgent", isChecked);
                    editor.apply();
                }
                break;
            }
            case 5: {
                int defaultIndex = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("hideUnCategorySeriesEnable", isChecked);
                    editor.apply();
                }
                break;
            }
            case 6: {
                int defaultIndex = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("auto_play_next_series", isChecked);
                    editor.apply();
                }
                break;
            }
            case 7: {
                int defaultIndex = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("hideUnCategoryLiveEnable", isChecked);
                    editor.apply();
                }
                break;
            }
            default: {
                int defaultIndex = SettingActivity.DEFAULT_INDEX;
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
