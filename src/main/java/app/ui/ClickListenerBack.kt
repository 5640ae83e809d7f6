package app.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.SeasonCategoryAdapter
import app.util.DialogHelper
import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.AddedExternalPlayerActivity
import com.velbevel.devplayer.activities.BackUpActivity
import com.velbevel.devplayer.activities.CatchUpActivity
import com.velbevel.devplayer.activities.EnterActivity
import com.velbevel.devplayer.activities.ParentalControlActivity
import com.velbevel.devplayer.activities.PlayerSelectionActivity
import com.velbevel.devplayer.activities.WelcomeActivity
import com.velbevel.devplayer.players.exo.ExoPlayerController
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity
import com.velbevel.ndplayer.activities.MainActivity

/**
 * One click listener for several screens (as the other merged dispatchers); [kind] picks the action,
 * [target] is the screen or helper that owns the clicked view.
 */
class ClickListenerBack(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // BackUpActivity - back navigation
            4 -> {
                val activity = target as BackUpActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }

            // CatchUpActivity - choose the day of the archive
            5 -> {
                val activity = target as CatchUpActivity
                val dialog = DialogHelper.createDialog(activity, R.layout.nds_dialog)
                val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)
                recyclerView.layoutManager = LinearLayoutManager(activity)
                recyclerView.adapter = SeasonCategoryAdapter(
                    activity.dateList, activity, activity.selectedDate, CatchUpTypeListener(activity, dialog)
                )
                dialog.show()
            }

            // ParentalControlActivity - back navigation
            6 -> {
                val activity = target as ParentalControlActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }

            // PlayerSelectionActivity - manage the external players
            7 -> {
                val activity = target as PlayerSelectionActivity
                activity.startActivity(Intent(activity, AddedExternalPlayerActivity::class.java))
            }

            // WelcomeActivity - log in with Xtream Codes
            9 -> {
                val activity = target as WelcomeActivity
                activity.startActivity(Intent(activity, EnterActivity::class.java))
            }

            // ExoPlayerController - previous item (or the start of this one)
            10 -> {
                val controller = target as ExoPlayerController
                controller.exoPlayer?.seekToPrevious()
            }

            // StreamLiveExoIJKPlayerActivity - the programme guide of the channel
            11 -> {
                val activity = target as StreamLiveExoIJKPlayerActivity
                activity.showEpgDialog()
            }

            // MainActivity (local media) - the video tab
            13 -> {
                val activity = target as MainActivity
                MainActivity.selectedTab = 0
                activity.updateTabSelection()
            }
        }
    }
}
