package app.ui;

import com.velbevel.devplayer.activities.SeriesDetailActivity;

public final class SeriesDetailActivityInjector implements b.b_2 {
    public final SeriesDetailActivityBase activity;

    public SeriesDetailActivityInjector(SeriesDetailActivity seriesDetailActivity) {
        this.activity = seriesDetailActivity;
    }

    @Override // b.b_2
    public final void a() {
        SeriesDetailActivityBase<a2.a_2> seriesDetailActivity = this.activity;
        if (!seriesDetailActivity.injected) {
            seriesDetailActivity.injected = true;
            ((SeriesDetailEntryPoint) seriesDetailActivity.g()).injectSeriesDetailActivity((SeriesDetailActivity) seriesDetailActivity);
        }
    }
}
