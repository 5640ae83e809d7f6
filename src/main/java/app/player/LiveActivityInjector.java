/*
 * Component interface that injects dependencies into the live stream player activity.
 */
package app.player;

import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity;

public interface LiveActivityInjector {
    void inject(StreamLiveExoIJKPlayerActivity activity);
}
