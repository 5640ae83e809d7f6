package app.ui;

import com.velbevel.devplayer.activities.M3uLogActivity;

public final class M3uLogCallback implements b.b_2 {
    public final M3uLogBaseActivity owner;

    public M3uLogCallback(M3uLogActivity m3uLogActivity) {
        this.owner = m3uLogActivity;
    }

    @Override
    public final void a() {
        M3uLogBaseActivity m3uLogBaseActivity = this.owner;
        // runs only once
        if (!m3uLogBaseActivity.injected) {
            m3uLogBaseActivity.injected = true;
            ((Syncable) m3uLogBaseActivity.g()).onSync();
        }
    }
}
