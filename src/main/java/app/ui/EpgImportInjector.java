/*
 * Performs the one-time Hilt injection of the EPG import activity when its context becomes
 * available, using the activity's injected flag as the guard.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.ImportEPGActivity;


public final class EpgImportInjector implements OnContextAvailableListener {
    public final EpgBaseActivity activity;

    public EpgImportInjector(ImportEPGActivity importEPGActivity) {
        this.activity = importEPGActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        EpgBaseActivity base = this.activity;
        if (!base.injected) {
            // The flag is set before injecting, so if injection throws, later callbacks do not
            // retry it.
            base.injected = true;
            // The component must implement EpgEntryPoint, or the cast throws ClassCastException.
            EpgEntryPoint entryPoint = (EpgEntryPoint) base.generatedComponent();
            entryPoint.injectImportEPGActivity();
        }
    }
}
