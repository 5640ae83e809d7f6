package app.player;

import b.b_2;

public final class LiveActivityCallback implements b_2 {
    public final HiltActivityBase activity;

    public LiveActivityCallback(HiltActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.injectActivity();
    }
}
