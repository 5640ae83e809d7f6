/*
 * Injects MovieDetailActivity's dependencies once, as soon as the activity has a context. The
 * constructor registers a context-available listener that calls inject(), which asks
 * generatedComponent() for the activity component, casts it to MovieDetailInjector and passes the
 * activity to it. The component manager is built on first request under a lock and reused
 * afterwards. The view model factory is wrapped so Hilt can create the activity's view models.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.velbevel.devplayer.activities.MovieDetailActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/** Hilt_ base (generated shape) of MovieDetailActivity, which sets up its own binding in onCreate. */
public abstract class MovieDetailActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that a thread passing the unlocked null check sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set before the inject call, so a second context-available callback returns without injecting
     * again.
     */
    public boolean injected = false;

    public MovieDetailActivityBase() {
        // Registered in the constructor, so injection runs inside ComponentActivity's onCreate,
        // before the subclass's code that follows super.onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((MovieDetailInjector) generatedComponent()).inject((MovieDetailActivity) this);
        }
    }

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        // The first null check skips the lock once the manager exists; the second, inside the
        // lock, stops two threads from each building one.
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
        // Wraps the default factory: Hilt view models come from the component, and other view
        // models fall back to the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
