package app.ui;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.velbevel.devplayer.activities.MultiUserActivity;

import app.hilt.GeneratedComponentProvider;
import app.hilt.ViewModelFactories;

import kotlin.jvm.functions.Function1;

public abstract class BaseHiltActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentProvider {

    public volatile dagger.hilt.android.internal.managers.a_2 activityComponentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;


    public BaseHiltActivity() {
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) MultiUserActivity.BindingInflater.INSTANCE);
        addContextListener(new ActivityContextListener((MultiUserActivity) this));
    }


    @Override
    public final Object generatedComponent() {
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager =
                            new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return activityComponentManager.g();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
