package app.ui;

import com.velbevel.devplayer.activities.PlayerSelectionActivity;

public interface PlayerSelectionCallback2 {
    public abstract void onPlayerSelected(PlayerSelectionActivity playerSelectionActivity);
}
