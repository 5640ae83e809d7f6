/*
 * Base for an activity whose view is built by a binding factory passed to the superclass, with one
 * lazily created Hilt activity component manager shared by all calls. The constructor registers a
 * context-available callback, and default ViewModel creation goes through Hilt's activity factory.
 */
package app.ui;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.velbevel.devplayer.activities.ImportM3uActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

public abstract class ImportM3uBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so a thread that sees a non-null manager outside the lock also sees it fully
     * constructed.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public ImportM3uBaseActivity(Function1<? super LayoutInflater, ? extends VB> bindingFactory) {
        super(bindingFactory);
        // Registered in the constructor so the callback is in place before any context arrives;
        // the cast requires this instance to be an ImportM3uActivity.
        addOnContextAvailableListener(new ImportM3uCallback((ImportM3uActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // created lazily with double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Rechecked under the lock so two threads passing the first check together create
                // only one manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass factory, which stays available as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
