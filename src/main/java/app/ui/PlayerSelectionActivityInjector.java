/*
 * Declares a single abstract method that takes a PlayerSelectionActivity and returns nothing.
 */
package app.ui;

import com.velbevel.devplayer.activities.PlayerSelectionActivity;

public interface PlayerSelectionActivityInjector {
    public abstract void injectPlayerSelectionActivity(PlayerSelectionActivity playerSelectionActivity);
}
