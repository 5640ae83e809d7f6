/*
 * Does speed test chart and display work, with the action fixed by which constructor was used.
 * Action 0 plots upload rates as a line chart at the front of a layout. Action 1 resets the ping,
 * download and upload text to zero and empties three chart layouts. The four fields are shared by
 * both actions but hold different objects in each, so run casts f$2 and f$3 to match the action.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.widget.LinearLayout;

import com.velbevel.devplayer.activities.SpeedTestActivity;

import app.binding.ActivitySpeedTestBinding;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public final class SpeedTestChartTask implements Runnable {
    private final int action;
    /**
     * Target layout in both actions: the chart container for action 0, and the layout cleared with
     * the ping text for action 1.
     */
    public final /* synthetic */ LinearLayout f$0;
    public final /* synthetic */ SpeedTestActivity f$1;
    /**
     * Rate list for action 0, and the layout cleared with the download text for action 1.
     */
    public final /* synthetic */ Object f$2;
    /**
     * Renderer for action 0, and the layout cleared with the upload text for action 1.
     */
    public final /* synthetic */ Object f$3;

    /**
     * Sets action 0; note the field mapping: the list goes to f$2, the renderer to f$3 and the
     * layout to f$0.
     */
    public /* synthetic */ SpeedTestChartTask(ArrayList arrayList, SpeedTestActivity speedTestActivity, XYMultipleSeriesRenderer xYMultipleSeriesRenderer, LinearLayout linearLayout) {
        this.action = 0;
        this.f$2 = arrayList;
        this.f$1 = speedTestActivity;
        this.f$3 = xYMultipleSeriesRenderer;
        this.f$0 = linearLayout;
    }

    /**
     * Sets action 1; the three layouts are cleared in f$0, f$2, f$3 order, each right after the
     * ping, download or upload text is reset.
     */
    public /* synthetic */ SpeedTestChartTask(SpeedTestActivity speedTestActivity, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3) {
        this.action = 1;
        this.f$1 = speedTestActivity;
        this.f$0 = linearLayout;
        this.f$2 = linearLayout2;
        this.f$3 = linearLayout3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Object obj = this.f$3;
        LinearLayout linearLayout = this.f$0;
        SpeedTestActivity speedTestActivity = this.f$1;
        Object obj2 = this.f$2;
        switch (i) {
            case 0:
                List<? extends Number> list = (List) obj2;
                XYMultipleSeriesRenderer xYMultipleSeriesRenderer = (XYMultipleSeriesRenderer) obj;
                Intrinsics.checkNotNullParameter(list, "$uploadRateList");
                Intrinsics.checkNotNullParameter(speedTestActivity, "this$0");
                Intrinsics.checkNotNullParameter(xYMultipleSeriesRenderer, "$multiUploadRenderer");
                XYSeries xYSeries = new XYSeries("");
                xYSeries.setTitle("");
                int i3 = 0;
                // The loop walks a copy of the list, so items added to the source later are not
                // plotted by this run.
                for (Object obj3 : new ArrayList(list)) {
                    double doubleValue = ((Number) obj3).doubleValue();
                    // Next position, kept aside so i3 holds the current one while the point is
                    // added.
                    int i4 = i3 + 1;
                    // The boxed position is unboxed into the x value, so rates [5.2, 7.8] become
                    // the points (0,5.2) and (1,7.8).
                    Integer index = Integer.valueOf(i3);
                    double intValue;
                    if (index != null) {
                        try {
                            intValue = index.intValue();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            intValue = 0.0d;
                        }
                    } else {
                        intValue = 0.0d;
                    }
                    xYSeries.add(intValue, doubleValue);
                    i3 = i4;
                }
                XYMultipleSeriesDataset xYMultipleSeriesDataset = new XYMultipleSeriesDataset();
                xYMultipleSeriesDataset.addSeries(xYSeries);
                // The chart view is built with the activity's base context and the caller's
                // renderer, which sets its look.
                GraphicalView lineChartView = ChartFactory.getLineChartView(speedTestActivity.getBaseContext(), xYMultipleSeriesDataset, xYMultipleSeriesRenderer);
                Intrinsics.checkNotNullExpressionValue(lineChartView, "getLineChartView(baseCon\u2026set, multiUploadRenderer)");
                // Index 0 puts the new chart first; views already in the layout stay after it.
                linearLayout.addView(lineChartView, 0);
                return;
            // Reached only for action 1, the only other value either constructor sets.
            default:
                LinearLayout linearLayout2 = (LinearLayout) obj2;
                LinearLayout linearLayout3 = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(speedTestActivity, "this$0");
                ((ActivitySpeedTestBinding) speedTestActivity.getBinding()).tvPing.setText("0 ms");
                if (linearLayout != null) {
                    linearLayout.removeAllViews();
                }
                ((ActivitySpeedTestBinding) speedTestActivity.getBinding()).tvDownload.setText("0 Mbps");
                if (linearLayout2 != null) {
                    linearLayout2.removeAllViews();
                }
                ((ActivitySpeedTestBinding) speedTestActivity.getBinding()).tvUpload.setText("0 Mbps");
                if (linearLayout3 != null) {
                    linearLayout3.removeAllViews();
                    return;
                }
                return;
        }
    }
}
