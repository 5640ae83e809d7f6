/*
 * Performs the one-time Hilt injection of the import activity when its context becomes available,
 * guarded by the activity's injected flag.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.ImportActivity;


public final class ImportActivityInjector implements OnContextAvailableListener {
    public final ImportBaseActivity activity;

    public ImportActivityInjector(ImportActivity importActivity) {
        this.activity = importActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ImportBaseActivity base = this.activity;
        if (!base.injected) {
            // Marking before injecting means later callbacks skip injection even if this one
            // throws.
            base.injected = true;
            // The component must implement ImportEntryPoint, or the cast throws
            // ClassCastException.
            ImportEntryPoint entryPoint = (ImportEntryPoint) base.generatedComponent();
            ImportActivity importActivity = (ImportActivity) base;
            entryPoint.injectImportActivity();
        }
    }
}
