// Stand-in for achartengine (org.achartengine), which is not served by the Maven registry here.
// The chart's display settings. The app code in the tree only passes one on (whoever makes it,
// SpeedTestActivity, is not in the tree yet), so no setters yet.
package org.achartengine.renderer;

public class XYMultipleSeriesRenderer {
    public XYMultipleSeriesRenderer() {
    }
}
