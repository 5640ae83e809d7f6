package app.player;

import b.b_2;

public final class StreamActivityCallback implements b_2 {
    public final StreamActivityBase activity;

    public StreamActivityCallback(StreamActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.injectActivity();
    }
}
