/*
 * Context-available listener that injects an M3uLog activity through its generated component,
 * using the owner's injected flag so later context callbacks skip injection.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.M3uLogActivity;

public final class M3uLogCallback implements OnContextAvailableListener {
    public final M3uLogBaseActivity owner;

    public M3uLogCallback(M3uLogActivity m3uLogActivity) {
        this.owner = m3uLogActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        M3uLogBaseActivity m3uLogBaseActivity = this.owner;
        // runs only once
        if (!m3uLogBaseActivity.injected) {
            // Set before injecting, so a reentrant call also skips.
            m3uLogBaseActivity.injected = true;
            ((Syncable) m3uLogBaseActivity.generatedComponent()).injectM3uLogActivity();
        }
    }
}
