package app.ui;

import com.velbevel.devplayer.activities.ImportActivity;

import contextaware.ContextAvailableCallback;

public final class ImportActivityInjector implements ContextAvailableCallback {
    public final ImportBaseActivity activity;

    public ImportActivityInjector(ImportActivity importActivity) {
        this.activity = importActivity;
    }

    @Override
    public final void onContextAvailable() {
        ImportBaseActivity base = this.activity;
        if (!base.injected) {
            base.injected = true;
            ImportEntryPoint entryPoint = (ImportEntryPoint) base.generatedComponent();
            ImportActivity importActivity = (ImportActivity) base;
            entryPoint.inject();
        }
    }
}
