package app.ui;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.ImportM3uActivity;

public abstract class ImportM3uBaseActivity<VB extends a2.a_2> extends BaseBindingActivity<VB> implements ac.b_2 {

    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public ImportM3uBaseActivity() {
        super((dd.l_2<? super LayoutInflater, ? extends VB>) (dd.l_2) ImportM3uActivity.ImportBindingInflater.INSTANCE);
        b0(new ImportM3uCallback((ImportM3uActivity) this));
    }

    @Override
    public final Object g() {
        // created lazily with double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.g();
    }

    @Override
    public final androidx.lifecycle.l0_2.b_2 o() {
        return xb.a_2.a(this, super.o());
    }
}
