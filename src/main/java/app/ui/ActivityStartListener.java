package app.ui;

import hooks.ContextReadyListener;

public final class ActivityStartListener implements ContextReadyListener {
    public final ActivityHost host;

    public ActivityStartListener(ActivityHost activityHost) {
        this.host = activityHost;
    }

    @Override
    public final void onContextReady() {
        this.host.start();
    }
}
