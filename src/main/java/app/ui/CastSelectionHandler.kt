package app.ui

import android.content.Intent
import app.adapter.CastAdapter
import com.velbevel.devplayer.activities.MovieDetailActivity
import com.velbevel.devplayer.tmdb.activities.PersonCastInfoActivity
import com.velbevel.devplayer.tmdb.models.TMDBCastModel

class CastSelectionHandler(
    val activity: MovieDetailActivity
) : CastAdapter.CastItemListener {

    override fun onCastClicked(model: TMDBCastModel) {
        val intent = Intent(activity, PersonCastInfoActivity::class.java).apply {
            putExtra("model", model)
        }
        activity.startActivity(intent)
    }
}
