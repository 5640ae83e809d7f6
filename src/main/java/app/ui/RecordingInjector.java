/*
 * Injects a RecordingActivity once its context becomes available, calling
 * injectRecordingActivity() on the activity's component the first time and doing nothing
 * afterwards.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.RecordingActivity;


public final class RecordingInjector implements OnContextAvailableListener {
    public final RecordingBaseActivity activity;

    public RecordingInjector(RecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            // Marked before injecting so a second context-available callback skips injection.
            this.activity.injected = true;
            RecordingActivityInjector component = (RecordingActivityInjector) this.activity.generatedComponent();
            component.injectRecordingActivity();
        }
    }
}
