/*
 * Forwards the context-available event to a StreamActivityBase, which triggers its one-time
 * injection as a stream player activity.
 */
package app.player;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;


public final class StreamActivityCallback implements OnContextAvailableListener {
    public final StreamActivityBase activity;

    public StreamActivityCallback(StreamActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.injectActivity();
    }
}
