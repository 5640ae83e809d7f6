/*
 * Draws ping samples as a line chart and puts it at the front of a given layout. Only action 0 has
 * code; any other action value leaves the switch and returns without doing anything. The four
 * captured objects are the sample list, the speed test activity, the chart renderer and the target
 * layout, held untyped and cast in run.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.widget.LinearLayout;

import com.velbevel.devplayer.activities.SpeedTestActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public final class PingChartTask implements Runnable {
    private final int action;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Object f$2;
    /**
     * Hold, in order, the ping list, the activity, the renderer and the target layout.
     */
    public final /* synthetic */ Object f$3;

    public /* synthetic */ PingChartTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.action = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
        this.f$3 = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Object obj = this.f$3;
        Object obj2 = this.f$2;
        Object obj3 = this.f$1;
        Object obj4 = this.f$0;
        // There is no default branch, so any action except 0 does nothing.
        switch (i) {
            case 0:
                List<? extends Number> list = (List) obj4;
                final SpeedTestActivity speedTestActivity = (SpeedTestActivity) obj3;
                final XYMultipleSeriesRenderer xYMultipleSeriesRenderer = (XYMultipleSeriesRenderer) obj2;
                // The layout is not null-checked here; it is used directly by addView below.
                final LinearLayout linearLayout = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(list, "$pingRateList");
                Intrinsics.checkNotNullParameter(speedTestActivity, "this$0");
                Intrinsics.checkNotNullParameter(xYMultipleSeriesRenderer, "$multiPingRenderer");
                XYSeries xYSeries = new XYSeries("");
                xYSeries.setTitle("");
                // The loop walks a copy of the list, so items added to the source later are not
                // plotted by this run.
                Iterator it = new ArrayList(list).iterator();
                // The x value is the sample's position, so pings [20, 35, 18] become the points
                // (0,20), (1,35) and (2,18).
                double d3 = 0.0d;
                while (it.hasNext()) {
                    xYSeries.add(d3, ((Number) it.next()).doubleValue());
                    d3 += 1.0d;
                }
                XYMultipleSeriesDataset xYMultipleSeriesDataset = new XYMultipleSeriesDataset();
                xYMultipleSeriesDataset.addSeries(xYSeries);
                // The chart view is built with the activity's base context and the caller's
                // renderer, which sets its look.
                GraphicalView lineChartView = ChartFactory.getLineChartView(speedTestActivity.getBaseContext(), xYMultipleSeriesDataset, xYMultipleSeriesRenderer);
                Intrinsics.checkNotNullExpressionValue(lineChartView, "getLineChartView(\n      \u2026                        )");
                // Index 0 puts the new chart first; views already in the layout stay after it.
                linearLayout.addView(lineChartView, 0);
                return;
        }
    }
}
