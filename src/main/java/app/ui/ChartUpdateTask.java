/*
 * Draws the speed-test download rates as a line chart and inserts it at the top of a layout. The
 * constructor fills the untyped fields by position. Only action 0 reads them, as the rate list,
 * the SpeedTestActivity, the chart renderer and the target LinearLayout; any other action makes
 * run do nothing. Each rate becomes one point whose x is its position in the list, so every run
 * rebuilds the chart from the current samples.
 */
package app.ui;

import android.content.ContextWrapper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velbevel.devplayer.activities.SpeedTestActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import kotlin.jvm.internal.Intrinsics;

public final class ChartUpdateTask implements Runnable {
    /**
     * Only 0 has a branch; other values fall through the switch without effect.
     */
    public final int action;
    public final Object source;
    public final Object context;
    public final Object renderer;
    public final Object container;

    /**
     * Arguments are stored without checks; their types are verified only by the casts in run.
     */
    public ChartUpdateTask(Object source, Object context, Object renderer, Object container, int action) {
        this.action = action;
        this.source = source;
        this.context = context;
        this.renderer = renderer;
        this.container = container;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object container = this.container;
        Object renderer = this.renderer;
        Object context = this.context;
        Object source = this.source;
        switch (action) {
            case 0:
                {
                    List list = (List) source;
                    ContextWrapper wrapper = (SpeedTestActivity) context;
                    XYMultipleSeriesRenderer multiRenderer = (XYMultipleSeriesRenderer) renderer;
                    ViewGroup group = (LinearLayout) container;
                    Intrinsics.checkNotNullParameter(list, "$downloadRateList");
                    Intrinsics.checkNotNullParameter(wrapper, "this$0");
                    Intrinsics.checkNotNullParameter(multiRenderer, "$multiDownloadRenderer");
                    // A new series is built on every run, so points from earlier runs are not
                    // carried over.
                    XYSeries series = new XYSeries("");
                    series.setTitle("");
                    int index = 0;
                    // Iterates over a copy so concurrent additions to the rate list do not interfere
                    for (Iterator iterator = new ArrayList<>((Collection) list).iterator(); iterator.hasNext();) {
                        Number number = (Number) iterator.next();
                        double rate = number.doubleValue();
                        int nextIndex = index + 1;
                        Integer boxedIndex = index;
                        double x;
                        if (boxedIndex != null) {
                            try {
                                x = boxedIndex.intValue();
                            } catch (Exception e) {
                                e.printStackTrace();
                                x = 0.0;
                            }
                        } else {
                            x = 0.0;
                        }
                        // Points use the list position as x: rates [5.2, 7.0] give (0, 5.2) and
                        // (1, 7.0).
                        series.add(x, rate);
                        index = nextIndex;
                    }
                    XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
                    dataset.addSeries(series);
                    // The chart is created from the activity's base context with the
                    // caller-supplied renderer, which carries the styling.
                    GraphicalView lineChartView = ChartFactory.getLineChartView(wrapper.getBaseContext(), dataset,
                            multiRenderer);
                    Intrinsics.checkNotNullExpressionValue(lineChartView, "getLineChartView(baseCon\u2026t, multiDownloadRenderer)");
                    // Index 0 makes the chart the layout's first child. A later run adds another
                    // chart view in front rather than replacing this one. Since it changes views,
                    // this must run on the main thread.
                    group.addView(lineChartView, 0);
                    return;
                }
        }
    }
}
