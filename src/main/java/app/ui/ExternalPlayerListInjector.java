package app.ui;

import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity;

public final class ExternalPlayerListInjector implements b.b_2 {
    public final ExternalPlayerListActivityBase activity;

    public ExternalPlayerListInjector(ShowExternalPlayerListActivity showExternalPlayerListActivity) {
        this.activity = showExternalPlayerListActivity;
    }

    @Override // b.b_2
    public final void a() {
        ExternalPlayerListActivityBase<a2.a_2> showExternalPlayerListActivity = this.activity;
        if (!showExternalPlayerListActivity.injected) {
            showExternalPlayerListActivity.injected = true;
            ((ExternalPlayerListEntryPoint) showExternalPlayerListActivity.g()).injectExternalPlayerList();
        }
    }
}
