/*
 * Bridges the AndroidX context-available callback to the stored ActivityHost by calling
 * host.start() once the owner's context becomes available.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityStartListener implements OnContextAvailableListener {
    public final ActivityHost host;

    public ActivityStartListener(ActivityHost activityHost) {
        this.host = activityHost;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.host.start();
    }
}
