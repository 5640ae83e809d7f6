package app.ui;

import com.velbevel.devplayer.activities.CatchUpActivity;

import contextaware.OnContextAvailableListener;

public final class CatchUpInjector implements OnContextAvailableListener {
    public final CatchUpBaseActivity activity;

    public CatchUpInjector(CatchUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable() {
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((CatchUpCallback) this.activity.generatedComponent()).handleCatchUp((CatchUpActivity) this.activity);
        }
    }
}
