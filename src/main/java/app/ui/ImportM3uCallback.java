package app.ui;

import com.velbevel.devplayer.activities.ImportM3uActivity;

public final class ImportM3uCallback implements b.b_2 {
    public final ImportM3uBaseActivity owner;

    public ImportM3uCallback(ImportM3uActivity importM3uActivity) {
        this.owner = importM3uActivity;
    }

    @Override
    public final void a() {
        ImportM3uBaseActivity importM3uBaseActivity = this.owner;
        // runs only once
        if (!importM3uBaseActivity.injected) {
            importM3uBaseActivity.injected = true;
            ((Refreshable3) importM3uBaseActivity.g()).onLoaded();
        }
    }
}
