package app.ui;

import com.velbevel.devplayer.activities.ImportEPGActivity;

import contextaware.ContextAvailableCallback;

public final class EpgImportInjector implements ContextAvailableCallback {
    public final EpgBaseActivity activity;

    public EpgImportInjector(ImportEPGActivity importEPGActivity) {
        this.activity = importEPGActivity;
    }

    @Override
    public final void onContextAvailable() {
        EpgBaseActivity base = this.activity;
        if (!base.injected) {
            base.injected = true;
            EpgEntryPoint entryPoint = (EpgEntryPoint) base.generatedComponent();
            ImportEPGActivity importEPGActivity = (ImportEPGActivity) base;
            entryPoint.inject();
        }
    }
}
