/*
 * Shows the selected test host's location and its distance in the speed test screen's host
 * location text.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import com.velbevel.devplayer.activities.SpeedTestActivity;

import app.binding.ActivitySpeedTestBinding;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

public final class HostLocationUpdater implements Runnable {
    public final /* synthetic */ SpeedTestActivity activity;
    public final /* synthetic */ double distance;
    /**
     * Must hold at least three elements; the one at index 2 is shown as the location.
     */
    public final /* synthetic */ List hostDetails;

    public HostLocationUpdater(SpeedTestActivity speedTestActivity, List list, double d2) {
        this.activity = speedTestActivity;
        this.hostDetails = list;
        this.distance = d2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SpeedTestActivity speedTestActivity = this.activity;
        Intrinsics.checkNotNullParameter(speedTestActivity, "this$0");
        ActivitySpeedTestBinding binding = (ActivitySpeedTestBinding) speedTestActivity.getBinding();
        Object[] objArr = new Object[2];
        List list = this.hostDetails;
        // A null list fails here, before any text is changed.
        Intrinsics.checkNotNull(list);
        objArr[0] = list.get(2);
        // The distance is divided by 1000 as if it were in metres, and "#.##" drops trailing
        // zeros, so 2500.0 shows as "2.5".
        objArr[1] = new DecimalFormat("#.##").format(Double.valueOf(this.distance / 1000));
        // Gives, for example, "Host Location: <element 2> [Distance: 2.5 km]".
        String format = String.format("Host Location: %s [Distance: %s km]", Arrays.copyOf(objArr, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        binding.tvHostLocation.setText(format);
    }
}
