/*
 * Injects the M3U import activity's dependencies once its context becomes available.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.ImportM3uActivity;

public final class ImportM3uCallback implements OnContextAvailableListener {
    /**
     * Typed as the base activity, so the injected flag and generatedComponent come from there.
     */
    public final ImportM3uBaseActivity owner;

    public ImportM3uCallback(ImportM3uActivity importM3uActivity) {
        this.owner = importM3uActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ImportM3uBaseActivity importM3uBaseActivity = this.owner;
        // runs only once
        if (!importM3uBaseActivity.injected) {
            // The flag is set before injection, so a later callback skips this block; the
            // component must implement the injector interface or the cast throws.
            importM3uBaseActivity.injected = true;
            ((ImportM3uActivityInjector) importM3uBaseActivity.generatedComponent()).injectImportM3uActivity();
        }
    }
}
