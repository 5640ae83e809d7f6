// Stand-in for achartengine (org.achartengine), which is not served by the Maven registry here.
// Makes the chart view the app asks for; the stand-in view draws no chart.
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
    private ChartFactory() {
    }

    public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset,
                                                 XYMultipleSeriesRenderer renderer) {
        // Skips achartengine's check that the dataset and renderer match.
        return new GraphicalView(context, dataset, renderer);
    }
}
