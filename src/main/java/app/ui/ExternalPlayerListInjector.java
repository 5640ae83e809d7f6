/*
 * Performs one-time injection for a ShowExternalPlayerListActivity when its context becomes
 * available, calling injectExternalPlayerList on the activity's component, which must implement
 * ExternalPlayerListEntryPoint or the cast throws ClassCastException.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity;

public final class ExternalPlayerListInjector implements OnContextAvailableListener {
    public final ExternalPlayerListActivityBase activity;

    public ExternalPlayerListInjector(ShowExternalPlayerListActivity showExternalPlayerListActivity) {
        this.activity = showExternalPlayerListActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ExternalPlayerListActivityBase<?> showExternalPlayerListActivity = this.activity;
        // Setting injected before the call means a second onContextAvailable on the same activity
        // does nothing.
        if (!showExternalPlayerListActivity.injected) {
            showExternalPlayerListActivity.injected = true;
            ((ExternalPlayerListEntryPoint) showExternalPlayerListActivity.generatedComponent()).injectExternalPlayerList();
        }
    }
}
