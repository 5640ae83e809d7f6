/*
 * Abstract binding activity that registers an injection callback at construction and lazily
 * creates one ActivityComponentManager per instance, exposing the component it generates. Its
 * default ViewModel factory is wrapped by Hilt's activity factory.
 */
package app.ui;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.velbevel.devplayer.activities.BackUpActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

public abstract class BaseBackUpActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object(); // lock for creating ActivityComponentManager
    public boolean injected = false; // check if Hilt injection is done

    public BaseBackUpActivity(Function1<? super LayoutInflater, ? extends VB> bindingFactory) {
        super(bindingFactory);
        // The cast requires every concrete subclass to be a BackUpActivity; any other subclass
        // throws ClassCastException while being constructed.
        addOnContextAvailableListener(new BackUpActivityCallback((BackUpActivity) this));
    }

    /**
     * Returns the generated component for Hilt injection
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check under lock stops two threads from each creating one.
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
        // Hilt's activity factory wraps the superclass factory, so ViewModels can be created with
        // injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
