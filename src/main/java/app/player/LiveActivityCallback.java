/*
 * Forwards the context-available event to a HiltActivityBase's injectActivity, so whatever
 * override the activity has runs once its context exists.
 */
package app.player;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;


public final class LiveActivityCallback implements OnContextAvailableListener {
    public final HiltActivityBase activity;

    public LiveActivityCallback(HiltActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.injectActivity();
    }
}
