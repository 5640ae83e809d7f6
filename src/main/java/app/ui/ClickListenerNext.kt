package app.ui

import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.category.LoginFragment
import app.category.StreamFragment
import app.util.DialogHelper
import app.interfaces.RefreshListener
import app.util.setVisible
import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.AddedExternalPlayerActivity
import com.velbevel.devplayer.activities.BackUpActivity
import com.velbevel.devplayer.activities.CatchUpActivity
import com.velbevel.devplayer.activities.EditProfileActivity
import com.velbevel.devplayer.activities.PlayerSelectionActivity
import com.velbevel.devplayer.activities.WelcomeActivity
import com.velbevel.devplayer.players.exo.ExoPlayerController
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity
import com.velbevel.ndplayer.activities.MainActivity

/**
 * One click listener for several screens (as the other merged dispatchers); [kind] picks the action,
 * [target] is the screen or helper that owns the clicked view.
 */
class ClickListenerNext(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // BackUpActivity - run the backup or the restore with the chosen parts
            2 -> {
                val activity = target as BackUpActivity
                activity.saveSelectionAndStart()
            }

            // CatchUpActivity - back navigation
            3 -> {
                val activity = target as CatchUpActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }

            // EditProfileActivity - show or hide the password
            4 -> {
                val activity = target as EditProfileActivity
                val password = activity.binding.etP2
                val hidden = password.transformationMethod is PasswordTransformationMethod
                password.transformationMethod =
                    if (hidden) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                activity.binding.ivEyes?.setImageResource(if (hidden) R.drawable.ic_eye else R.drawable.ic_eye_hide)
                password.setSelection(password.text.length)
            }

            // PlayerSelectionActivity - manage the external players
            6 -> {
                val activity = target as PlayerSelectionActivity
                activity.startActivity(Intent(activity, AddedExternalPlayerActivity::class.java))
            }

            // WelcomeActivity - the local media player
            8 -> {
                val activity = target as WelcomeActivity
                activity.startActivity(Intent(activity, MainActivity::class.java))
            }

            // LoginFragment - show or hide the notice's text
            9 -> {
                val fragment = target as LoginFragment
                val notice = fragment.binding?.buttonsBinding ?: return
                setVisible(notice.descriptionText, notice.descriptionText.visibility != View.VISIBLE)
            }

            // StreamFragment - sort the streams
            10 -> {
                val fragment = target as StreamFragment
                val context = fragment.context ?: return
                DialogHelper.showSortDialog(context, fragment.streamType, object : RefreshListener {
                    override fun onRefresh() {
                        fragment.loadStreams()
                    }
                })
            }

            // ExoPlayerController - leave the player
            11 -> {
                val controller = target as ExoPlayerController
                controller.activity.onBackPressed()
            }

            // StreamLiveExoIJKPlayerActivity - the programme guide of the channel
            12 -> {
                val activity = target as StreamLiveExoIJKPlayerActivity
                activity.showEpgDialog()
            }

            // MainActivity (local media) - the audio tab
            15 -> {
                val activity = target as MainActivity
                MainActivity.selectedTab = 1
                activity.updateTabSelection()
            }
        }
    }
}
