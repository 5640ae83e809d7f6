/*
 * Injects a SeriesDetailActivity once its context becomes available by passing it to the
 * component's injectSeriesDetailActivity method.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.SeriesDetailActivity;

public final class SeriesDetailActivityInjector implements OnContextAvailableListener {
    public final SeriesDetailActivityBase activity;

    public SeriesDetailActivityInjector(SeriesDetailActivity seriesDetailActivity) {
        this.activity = seriesDetailActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        SeriesDetailActivityBase<?> seriesDetailActivity = this.activity;
        // Only the first callback injects, since the flag is raised first; the downcast is valid
        // because the constructor accepts only a SeriesDetailActivity.
        if (!seriesDetailActivity.injected) {
            seriesDetailActivity.injected = true;
            ((SeriesDetailEntryPoint) seriesDetailActivity.generatedComponent()).injectSeriesDetailActivity((SeriesDetailActivity) seriesDetailActivity);
        }
    }
}
