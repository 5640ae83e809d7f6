/*
 * Opens PersonCastInfoActivity for a tapped cast entry. It acts as the CastAdapter click listener,
 * bound to one SeriesDetailActivity.
 */
package app.ui

import android.content.Intent
import app.ui2.CastAdapter
import com.velbevel.devplayer.activities.SeriesDetailActivity
import com.velbevel.devplayer.tmdb.activities.PersonCastInfoActivity
import com.velbevel.devplayer.tmdb.models.TMDBCastModel

/**
 * Navigates to PersonCastInfoActivity when a cast member is clicked in SeriesDetailActivity.
 */
class CastClickNavigator(
    private val activity: SeriesDetailActivity
) : CastAdapter.CastItemListener {

    override fun onCastClick(model: TMDBCastModel) {
        val act = activity
        val intent = Intent(act, PersonCastInfoActivity::class.java)
        // The whole cast model goes under the "model" extra key, so the receiving screen must read
        // that same key.
        intent.putExtra("model", model)
        act.startActivity(intent)
    }
}
