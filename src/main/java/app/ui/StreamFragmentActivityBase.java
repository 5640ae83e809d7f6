/*
 * Gives StreamFragmentActivity a Hilt activity component, which its StreamFragment reaches through
 * generatedComponent(). It injects nothing itself: the component manager is created on the first
 * request and kept. The view model factory is wrapped for Hilt.
 */
package app.ui;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

/** Hilt base of StreamFragmentActivity (no injected fields of its own): gives its StreamFragment the activity component. */
public abstract class StreamFragmentActivityBase<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked check never sees a half-built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();

    /**
     * The binding factory is handed unchanged to BaseBindingActivity.
     */
    public StreamFragmentActivityBase(Function1<? super LayoutInflater, ? extends VB> bindingFactory) {
        super(bindingFactory);
    }

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        // Checked again inside the lock, so only one manager is ever built when two threads race.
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
