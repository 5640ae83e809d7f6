/*
 * Turns a tapped cast entry into an Intent for the person info screen and starts it from the movie
 * detail activity.
 */
package app.ui

import android.content.Intent
import app.ui2.CastAdapter
import com.velbevel.devplayer.activities.MovieDetailActivity
import com.velbevel.devplayer.tmdb.activities.PersonCastInfoActivity
import com.velbevel.devplayer.tmdb.models.TMDBCastModel

class CastSelectionHandler(
    val activity: MovieDetailActivity
) : CastAdapter.CastItemListener {

    override fun onCastClick(model: TMDBCastModel) {
        val intent = Intent(activity, PersonCastInfoActivity::class.java).apply {
            // The receiving screen must read the same "model" key.
            putExtra("model", model)
        }
        activity.startActivity(intent)
    }
}
