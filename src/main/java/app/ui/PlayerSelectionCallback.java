package app.ui;

import com.velbevel.devplayer.activities.PlayerSelectionActivity;

public final class PlayerSelectionCallback implements b.b_2 {
    public final HiltBindingActivity activity;

    public PlayerSelectionCallback(PlayerSelectionActivity playerSelectionActivity) {

        this.activity = playerSelectionActivity;
    }

    @Override
    public final void a() {
        PlayerSelectionCallback playerSelectionCallback = this;
        HiltBindingActivity activity = playerSelectionCallback.activity;
        // Inject only once.
        if (!activity.injected) {
            activity.injected = true;

            PlayerSelectionCallback2 playerSelectionCallback2 = (PlayerSelectionCallback2) activity.g();
            playerSelectionCallback2.onPlayerSelected((PlayerSelectionActivity) activity);
        }
    }
}
