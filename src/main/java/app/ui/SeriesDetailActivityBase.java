package app.ui;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.SeriesDetailActivity;
import com.velbevel.devplayer.activities.SeriesDetailActivity.BindingInflater;

public abstract class SeriesDetailActivityBase<VB extends a2.a_2> extends BaseBindingActivity<VB> implements ac.b_2 {

    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public SeriesDetailActivityBase() {
        super((dd.l_2<? super LayoutInflater, ? extends VB>) (dd.l_2) BindingInflater.INSTANCE);
        b0(new SeriesDetailActivityInjector((SeriesDetailActivity) this));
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
