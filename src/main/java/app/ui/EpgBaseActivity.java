package app.ui;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.velbevel.devplayer.activities.ImportEPGActivity;
import com.velbevel.devplayer.activities.ImportEPGActivity.EpgActivityInflater;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import functions.Function1;
import hilt.GeneratedComponentManager;
import viewbinding.ViewBinding;
import viewmodels.DefaultViewModelFactories;

public abstract class EpgBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public EpgBaseActivity() {
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) EpgActivityInflater.INSTANCE);
        addContextAvailableCallback(new EpgImportInjector((ImportEPGActivity) this));
    }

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
