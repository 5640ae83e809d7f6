/*
 * Context-available listener that calls the stored file activity's injectActivity, so injection
 * runs when the activity gets its context rather than in the constructor.
 */
package app.player;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;


public final class FileActivityCallback implements OnContextAvailableListener {
    public final FileActivityBase activity;

    public FileActivityCallback(FileActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.injectActivity();
    }
}
