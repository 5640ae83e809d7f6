package app.ui;

import com.velbevel.devplayer.activities.SeriesDetailActivity;

/** Hilt entry point (generated-injector shape) of SeriesDetailActivity. */
public interface SeriesDetailEntryPoint {
    void injectSeriesDetailActivity(SeriesDetailActivity activity);
}
