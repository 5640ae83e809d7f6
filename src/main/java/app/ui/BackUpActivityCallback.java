package app.ui;

import com.velbevel.devplayer.activities.BackUpActivity;

import app.hilt.OnContextAvailableListener;

public final class BackUpActivityCallback implements OnContextAvailableListener {

    public final BaseBackUpActivity host;

    public BackUpActivityCallback(BackUpActivity host)
    {
        super();
        this.host = host;
    }

    @Override
    public final void onContextAvailable() {
        if (!host.injected) {
            host.injected = true;
            ((BackUpInjector) host.generatedComponent()).inject();
        }
    }
}
