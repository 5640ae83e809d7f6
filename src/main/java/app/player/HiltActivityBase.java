/*
 * Base activity that lazily creates one Hilt ActivityComponentManager and returns its generated
 * component. injectActivity casts that component to PlayerActivityInjector and injects the
 * activity once. The constructor registers a context callback so injection happens as soon as a
 * context exists. The default ViewModel factory is wrapped by Hilt's activity factory.
 */
package app.player;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.velbevel.devplayer.players.exo.BaseExoPlayerActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager hiltComponentManager;
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public HiltActivityBase() {
        addOnContextAvailableListener(new LiveActivityCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock makes sure only one manager is created.
        if (hiltComponentManager == null) {
            synchronized (componentManagerLock) {
                if (hiltComponentManager == null) {
                    hiltComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return hiltComponentManager.generatedComponent();
    }

    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((PlayerActivityInjector) generatedComponent()).inject((BaseExoPlayerActivity) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
