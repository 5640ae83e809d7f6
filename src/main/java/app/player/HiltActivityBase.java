package app.player;

import androidx.appcompat.app.h_2;
import androidx.lifecycle.l0_2;

import ac.b_2;

import com.velbevel.devplayer.players.exo.BaseExoPlayerActivity;

import dagger.hilt.android.internal.managers.a_2;

public abstract class HiltActivityBase extends h_2 implements b_2 {

    public volatile a_2 hiltComponentManager;
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public HiltActivityBase() {
        b0(new LiveActivityCallback(this));
    }

    @Override
    public final Object g() {
        if (hiltComponentManager == null) {
            synchronized (componentManagerLock) {
                if (hiltComponentManager == null) {
                    hiltComponentManager = new a_2(this);
                }
            }
        }
        return hiltComponentManager.g();
    }

    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((PlayerActivityInjector) g()).inject((BaseExoPlayerActivity) this);
        }
    }

    @Override
    public final l0_2.b_2 o() {
        return xb.a_2.a(this, super.o());
    }
}
