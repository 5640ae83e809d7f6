package app.ui;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.velbevel.devplayer.activities.ParentalControlActivity;
import com.velbevel.devplayer.activities.ParentalControlActivity.ActivityParentalControlBindingInflater;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseParentalControlActivity<VB extends a2.a_2> extends BaseBindingActivity<VB>
        implements ac.b_2 {

    public BaseParentalControlActivity() {
        super((dd.l_2<? super LayoutInflater, ? extends VB>) (dd.l_2) ActivityParentalControlBindingInflater.INSTANCE);
        b0(new ParentalControlCallback((ParentalControlActivity) this));
    }

    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object(); // lock for creating ActivityComponentManager
    public boolean injected = false; // check if Hilt injection is done

    /**
     * Returns the generated component for Hilt injection
     */
    @Override
    public final Object g() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return xb.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
