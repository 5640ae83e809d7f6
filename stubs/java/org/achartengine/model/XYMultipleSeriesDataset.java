// Stand-in for achartengine (org.achartengine), which is not served by the Maven registry here.
// The series a chart shows, kept as given.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {
    private final List<XYSeries> mSeries = new ArrayList<>();

    public synchronized void addSeries(XYSeries series) {
        mSeries.add(series);
    }
}
