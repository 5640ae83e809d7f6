package app.player;

import b.b_2;

public final class LiveActivityCallback2 implements b_2 {
    public final LiveActivityBase activity;

    public LiveActivityCallback2(LiveActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.injectActivity();
    }
}
