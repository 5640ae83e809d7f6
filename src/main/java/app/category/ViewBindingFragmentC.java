package app.category;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class ViewBindingFragmentC<VB extends a2.a_2> extends ViewBindingFragment<VB> implements ac.b_2 {

    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean contextCreated;

    public ViewBindingFragmentC() {
        super((dd.q_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB>) (dd.q_2) DashboardMenuFragment.ProfileBindingInflater.INSTANCE);
    }

    @Override
    public final Context B() {
        if (super.B() == null && !contextCreated) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final void T(Activity activity) {
        J = true;
        ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
        androidx.activity.n_2.k(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            ((Initializer) g()).initialize();
        }
    }

    @Override
    public final void U(Context context) {
        super.U(context);
        ensureContext();
        if (!injected) {
            injected = true;
            ((Initializer) g()).initialize();
        }
    }

    @Override
    public final LayoutInflater b0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.b0(savedInstanceState);
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    public final Object componentLock = new Object();

    @Override
    public final Object g() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.g();
    }

    public final void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.B(), this);
            contextCreated = vb.a_2.a(super.B());
        }
    }

    public boolean injected = false;

    @Override
    public final androidx.lifecycle.l0_2.b_2 o() {
        return xb.a_2.b(this, super.o());
    }
}
