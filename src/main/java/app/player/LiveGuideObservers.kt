package app.player

import android.widget.ProgressBar
import android.widget.TextView
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.players.exo.BaseExoPlayerActivity
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity

/*
 * The live player's observers of PlayerViewModel (StreamLiveExoIJKPlayerActivity.onCreate): the guide of
 * the channel (now/next names and times, progress of the programme on air) and the channel picked.
 */

/** Keeps the channel's guide for the EPG dialog. */
class CategoryAdapter(private val activity: StreamLiveExoIJKPlayerActivity) : (ArrayList<EpgListing>?) -> Unit {
    override fun invoke(list: ArrayList<EpgListing>?) {
        activity.epgList = list ?: ArrayList()
    }
}

/** Name of the programme on air. */
class DownloadHelper(private val activity: StreamLiveExoIJKPlayerActivity) : (String?) -> Unit {
    override fun invoke(name: String?) {
        activity.findViewById<TextView>(R.id.tvNowProgram)?.text = name.orEmpty()
    }
}

/** Time of the programme on air. */
class CurrentProgramTimeHandler(private val activity: StreamLiveExoIJKPlayerActivity) : (String?) -> Unit {
    override fun invoke(time: String?) {
        activity.findViewById<TextView>(R.id.tvNowTime)?.text = time.orEmpty()
    }
}

/** Name of the next programme. */
class NextProgramNameHandler(private val activity: StreamLiveExoIJKPlayerActivity) : (String?) -> Unit {
    override fun invoke(name: String?) {
        activity.findViewById<TextView>(R.id.tvNextProgram)?.text = name.orEmpty()
    }
}

/** Time of the next programme. */
class NextProgramTimeHandler(private val activity: StreamLiveExoIJKPlayerActivity) : (String?) -> Unit {
    override fun invoke(time: String?) {
        activity.findViewById<TextView>(R.id.tvNextTime)?.text = time.orEmpty()
    }
}

/** How far the programme on air has got, in percent. */
class CategoryHolder(private val activity: StreamLiveExoIJKPlayerActivity) : (Int?) -> Unit {
    override fun invoke(progress: Int?) {
        activity.findViewById<ProgressBar>(R.id.epgProgress)?.progress = progress ?: 0
    }
}

/** Plays the channel at the picked place in the list. */
class RetryDownloadTask(private val activity: StreamLiveExoIJKPlayerActivity) : (Int?) -> Unit {
    override fun invoke(index: Int?) {
        val list = BaseExoPlayerActivity.streamList
        if (index != null && index in list.indices) {
            BaseExoPlayerActivity.pendingRequestCode = index
            activity.playCurrent()
        }
    }
}
