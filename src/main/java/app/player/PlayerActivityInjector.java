/*
 * Component interface that injects dependencies into the base player activity.
 */
package app.player;

import com.velbevel.devplayer.players.exo.BaseExoPlayerActivity;

public interface PlayerActivityInjector {
    void inject(BaseExoPlayerActivity activity);
}
