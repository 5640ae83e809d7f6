package app.ui;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.velbevel.devplayer.activities.AccountInfoActivity;
import com.velbevel.devplayer.activities.AccountInfoActivity.Inflater;

import bindings.LayoutBinding;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import di.GeneratedComponentProvider;
import functions.UnaryFunction;
import vmfactories.ViewModelFactories;

public abstract class AccountInfoBaseActivity<VB extends LayoutBinding> extends BaseBindingActivity<VB> implements GeneratedComponentProvider {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public AccountInfoBaseActivity() {
        super((UnaryFunction<? super LayoutInflater, ? extends VB>) (UnaryFunction) Inflater.INSTANCE);
        addContextListener(new AccountInfoInjectListener((AccountInfoActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
