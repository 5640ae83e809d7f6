/*
 * Declares the injection method the Hilt component uses for the movie detail activity.
 */
package app.ui;

import com.velbevel.devplayer.activities.MovieDetailActivity;

public interface MovieDetailInjector {
    void inject(MovieDetailActivity activity);
}
