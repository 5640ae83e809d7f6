/*
 * Updates the speed-test start button. Action 0 relabels it with the ping_based text. Any other
 * action re-enables it and relabels it with the restart_test text, undoing the disable done when a
 * test starts. It changes views, so it must run on the main thread.
 */
package app.ui;

import com.altvmobile.xtream.R;
import com.velbevel.devplayer.activities.SpeedTestActivity;

import app.binding.ActivitySpeedTestBinding;

import kotlin.jvm.internal.Intrinsics;

public final class UiUpdateTask implements Runnable {
    public final int action;
    public final SpeedTestActivity activity;

    public UiUpdateTask(SpeedTestActivity speedTestActivity, int action) {
        this.action = action;
        this.activity = speedTestActivity;
    }

    @Override
    public final void run() {
        int action = this.action;
        SpeedTestActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    ActivitySpeedTestBinding binding = activity.getBinding();
                    String string = activity.getResources().getString(R.string.ping_based);
                    // The button stays disabled here; only the label changes.
                    binding.startButton.setText(string);
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    ((ActivitySpeedTestBinding) activity.getBinding()).startButton.setEnabled(true);
                    ActivitySpeedTestBinding binding = activity.getBinding();
                    String string = activity.getResources().getString(R.string.restart_test);
                    binding.startButton.setText(string);
                    return;
                }
        }
    }
}
