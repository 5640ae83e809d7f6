/*
 * Component interface whose inject method fills in the file player activity's dependencies.
 */
package app.player;

import com.velbevel.devplayer.players.exo.FileExoIJKPlayerActivity;

public interface FileActivityInjector {
    void inject(FileExoIJKPlayerActivity activity);
}
