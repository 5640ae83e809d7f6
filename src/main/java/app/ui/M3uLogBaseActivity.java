package app.ui;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.velbevel.devplayer.activities.M3uLogActivity;
import com.velbevel.devplayer.activities.M3uLogActivity.LogBindingInflater;

import bindings.LayoutBinding;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import di.GeneratedComponentProvider;
import functions.UnaryFunction;
import vmfactories.ViewModelFactories;

public abstract class M3uLogBaseActivity<VB extends LayoutBinding> extends BaseBindingActivity<VB> implements GeneratedComponentProvider {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public M3uLogBaseActivity() {
        super((UnaryFunction<? super LayoutInflater, ? extends VB>) (UnaryFunction) LogBindingInflater.INSTANCE);
        addContextListener(new M3uLogCallback((M3uLogActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
