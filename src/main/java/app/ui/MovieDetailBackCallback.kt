/*
 * Handles back presses on the movie detail screen by clearing its info and favourite flags and
 * then finishing it.
 */
package app.ui

import androidx.activity.OnBackPressedCallback
import com.velbevel.devplayer.activities.MovieDetailActivity

class MovieDetailBackCallback(
    val activity: MovieDetailActivity
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        activity.isInfoVisible = false
        activity.isFavourite = false
        activity.finish()
    }
}
