package app.ui;

import com.velbevel.devplayer.activities.ClearActivity;

public final class ClearActivityInjector implements b.b_2 {
    public final ClearActivityBase activity;

    public ClearActivityInjector(ClearActivity clearActivity) {
        this.activity = clearActivity;
    }

    @Override // b.b_2
    public final void a() {
        ClearActivityBase<a2.a_2> clearActivity = this.activity;
        if (!clearActivity.injected) {
            clearActivity.injected = true;
            ((ClearActivityEntryPoint) clearActivity.g()).injectClearActivity();
        }
    }
}
