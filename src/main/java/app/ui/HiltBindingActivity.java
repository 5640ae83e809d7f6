package app.ui;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.velbevel.devplayer.activities.PlayerSelectionActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import functions.Function1;
import internal.GeneratedComponentManager;
import lifecycle.DefaultViewModelFactories;
import viewbinding.ViewBinding;

public abstract class HiltBindingActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public HiltBindingActivity() {
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) PlayerSelectionActivity.Inflater.INSTANCE);

        addOnContextAvailableListener(new PlayerSelectionInjector((PlayerSelectionActivity) this));
    }

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }


}
