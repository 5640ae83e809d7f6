/*
 * Component interface that injects dependencies into the stream player activity.
 */
package app.player;

import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity;

public interface StreamActivityInjector {
    void inject(StreamExoIJKPlayerActivity activity);
}
