package app.player;

import b.b_2;

public final class FileActivityCallback implements b_2 {
    public final FileActivityBase activity;

    public FileActivityCallback(FileActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.injectActivity();
    }
}
