/*
 * Forwards the context-available event to a LiveActivityBase, which triggers its one-time
 * injection as a live stream player activity.
 */
package app.player;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;


public final class LiveActivityCallback2 implements OnContextAvailableListener {
    public final LiveActivityBase activity;

    public LiveActivityCallback2(LiveActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.injectActivity();
    }
}
