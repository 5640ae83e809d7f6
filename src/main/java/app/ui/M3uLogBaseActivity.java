/*
 * Base activity that wires the M3u log screen into Hilt. Its constructor passes the binding
 * factory up and registers a context listener. generatedComponent builds the activity component
 * manager on first use and then delegates to it. The default view-model factory is wrapped so that
 * Hilt can supply view models.
 */
package app.ui;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.velbevel.devplayer.activities.M3uLogActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

public abstract class M3uLogBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {

    /**
     * Declared volatile so that threads skipping the lock see the manager only after it is fully
     * built.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public M3uLogBaseActivity(Function1<? super LayoutInflater, ? extends VB> bindingFactory) {
        super(bindingFactory);
        // Because of this cast, only M3uLogActivity instances can construct this class; any other
        // subclass fails here with ClassCastException.
        addContextListener(new M3uLogCallback((M3uLogActivity) this));
    }

    // Creates the component manager lazily with double-checked locking.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
