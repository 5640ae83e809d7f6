package app.ui;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.ClearActivity;
import com.velbevel.devplayer.activities.ClearActivity.Inflater;

public abstract class ClearActivityBase<VB extends a2.a_2> extends BaseBindingActivity<VB> implements ac.b_2 {

    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public ClearActivityBase() {
        super((dd.l_2<? super LayoutInflater, ? extends VB>) (dd.l_2) Inflater.INSTANCE);
        b0(new ClearActivityInjector((ClearActivity) this));
    }

    @Override
    public final Object g() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.g();
    }

    @Override
    public final androidx.lifecycle.l0_2.b_2 o() {
        return xb.a_2.a(this, super.o());
    }
}
