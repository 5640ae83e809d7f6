/*
 * Performs one-time member injection for the player selection activity when its context becomes
 * available. It sets the activity's injected flag and passes the activity to the generated
 * component's injector method.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.PlayerSelectionActivity;

public final class PlayerSelectionCallback implements OnContextAvailableListener {
    public final HiltBindingActivity activity;

    public PlayerSelectionCallback(PlayerSelectionActivity playerSelectionActivity) {

        this.activity = playerSelectionActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        PlayerSelectionCallback playerSelectionCallback = this;
        HiltBindingActivity activity = playerSelectionCallback.activity;
        // Inject only once.
        if (!activity.injected) {
            activity.injected = true;

            // Requires the generated component to implement PlayerSelectionActivityInjector;
            // otherwise the cast throws.
            PlayerSelectionActivityInjector injector = (PlayerSelectionActivityInjector) activity.generatedComponent();
            injector.injectPlayerSelectionActivity((PlayerSelectionActivity) activity);
        }
    }
}
