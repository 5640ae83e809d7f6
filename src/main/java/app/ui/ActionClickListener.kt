/*
 * Turns view clicks into screen-specific actions, choosing the action by an integer id and
 * applying it to a target object supplied at construction. Each id expects one target type, and
 * onClick casts the target to that type, so a mismatched id and target pair throws
 * ClassCastException on the first click. Most ids trigger navigation: going back, starting another
 * activity or launching a result intent. The rest hold logic: password validation, toggling player
 * controls, cycling the selected category and copying a check box state into a captured flag.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import app.category.ChangePasswordFragment
import app.binding.ChangePasswordBinding
import app.live.category.LiveCategoryDialogFragment
import app.repository.AppRepositoryImp
import app.util.CustomToast
import app.util.openPlayStore
import app.util.openUrl
import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.AboutActivity
import com.velbevel.devplayer.activities.AccountInfoActivity
import com.velbevel.devplayer.activities.AddedExternalPlayerActivity
import com.velbevel.devplayer.activities.AppUpdateActivity
import com.velbevel.devplayer.activities.BackUpActivity
import com.velbevel.devplayer.activities.ClearActivity
import com.velbevel.devplayer.activities.M3uLogActivity
import com.velbevel.devplayer.activities.MultiUserActivity
import com.velbevel.devplayer.activities.OtherAppActivity
import com.velbevel.devplayer.activities.PlayerSelectionActivity
import com.velbevel.devplayer.activities.RecordingActivity
import com.velbevel.devplayer.activities.SettingActivity
import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity
import com.velbevel.devplayer.activities.SpeedTestActivity
import com.velbevel.devplayer.activities.WelcomeActivity
import com.velbevel.devplayer.players.exo.BaseExoPlayerActivity
import com.velbevel.devplayer.players.exo.TrackSelectionDialog
import com.velbevel.devplayer.players.exo.ExoPlayerController
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper
import folders.FoldersFragment
import kotlin.jvm.internal.Ref

/**
 * Both the id and the target are fixed when the listener is built, so one instance always performs
 * the same action on the same object.
 */
class ActionClickListener(val actionId: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // The when has no else branch, so an id outside 0 to 19 makes the click do nothing.
        when (actionId) {
            // AboutActivity - open contact link
            0 -> {
                val activity = target as AboutActivity
                openUrl(activity, "https://support.example/invite")
            }

            // AccountInfoActivity - back navigation
            1 -> {
                val activity = target as AccountInfoActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }

            // AddedExternalPlayerActivity - open external player list
            2 -> {
                val activity = target as AddedExternalPlayerActivity
                activity.startActivity(Intent(activity, ShowExternalPlayerListActivity::class.java))
            }

            // AppUpdateActivity - check for updates or open Play Store
            3 -> {
                val activity = target as AppUpdateActivity
                // While an update is flagged as in progress, the click sends the user to the store
                // instead of starting another version check.
                if (activity.updateInProgress) {
                    openPlayStore(activity)
                } else {
                    activity.fetchLatestVersion()
                }
            }

            // ClearActivity - back navigation
            4 -> {
                val activity = target as ClearActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }

            // MultiUserActivity - open backup in restore mode
            5 -> {
                val activity = target as MultiUserActivity
                // The intent carries the action string "restore" so the backup screen can tell
                // this launch apart from other entries to it.
                val intent = Intent(activity, BackUpActivity::class.java).apply {
                    action = "restore"
                }
                // The intent goes through the activity's editProfileLauncher instead of
                // startActivity, so any result returns to the callback that launcher was
                // registered with.
                activity.editProfileLauncher.launch(intent)
            }

            // OtherAppActivity - back navigation
            6 -> {
                val activity = target as OtherAppActivity
                activity.onBackPressed()
            }

            // PlayerSelectionActivity - back navigation
            7 -> {
                val activity = target as PlayerSelectionActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }

            // RecordingActivity
            8 -> {
                val activity = target as RecordingActivity
                activity.resetSearch()
            }

            // SettingActivity - back navigation
            9 -> {
                val activity = target as SettingActivity
                activity.onBackPressed()
            }

            // SpeedTestActivity - back navigation
            10 -> {
                val activity = target as SpeedTestActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }

            // WelcomeActivity - open M3U log
            11 -> {
                val activity = target as WelcomeActivity
                activity.startActivity(Intent(activity, M3uLogActivity::class.java))
            }

            // ChangePasswordFragment - password validation and update
            12 -> {
                val fragment = target as ChangePasswordFragment
                // The non-null assertion throws if the fragment's binding is null, for example
                // after its view has been destroyed.
                val binding = fragment.binding!! as ChangePasswordBinding

                val oldPassword = binding.oldPasswordInput.text.toString()
                val newPassword = binding.newPasswordInput.text.toString()
                val confirmPassword = binding.confirmPasswordInput.text.toString()

                // The checks run in order and only the first failure is shown. With an empty old
                // password and mismatched new passwords, only the old-password field gets an
                // error.
                when {
                    oldPassword.isEmpty() -> fragment.showFieldError(
                        binding.oldPasswordInput,
                        fragment.getString(R.string.required)
                    )

                    newPassword.isEmpty() -> fragment.showFieldError(
                        binding.newPasswordInput,
                        fragment.getString(R.string.required)
                    )

                    confirmPassword.isEmpty() -> fragment.showFieldError(
                        binding.confirmPasswordInput,
                        fragment.getString(R.string.required)
                    )

                    // The comparison is exact, so "abc" and "abc " count as a mismatch.
                    newPassword != confirmPassword -> fragment.showFieldError(
                        binding.confirmPasswordInput,
                        fragment.getString(R.string.mismatch)
                    )

                    else -> {
                        // The repository is cast to AppRepositoryImp to reach parentDatabase, and
                        // the stored password is compared with the typed old password before
                        // anything is written.
                        val repo = fragment.viewModel.repository as AppRepositoryImp
                        if (oldPassword == repo.parentDatabase.getPassword()) {
                            fragment.viewModel.updatePassword(newPassword)
                            val message = fragment.getString(R.string.password_update_success_message)
                            // The toast is skipped when the message resource resolves to an empty
                            // string.
                            if (message.isNotEmpty()) {
                                CustomToast.ToastFactory.makeToast(3000, 1, fragment.requireContext(), message).show()
                            }

                            // Reset input fields after successful update
                            binding.oldPasswordInput.setText("")
                            binding.newPasswordInput.setText("")
                            binding.confirmPasswordInput.setText("")

                        } else {
                            fragment.showFieldError(
                                binding.oldPasswordInput,
                                fragment.getString(R.string.invalid_password)
                            )
                        }
                    }
                }
            }

            // ExoPlayerController - hide the controls when fully shown, otherwise show them
            13 -> {
                val controller = target as ExoPlayerController
                // The comparison with true treats a missing binding or player view as "not fully
                // visible", so in that case the else branch shows the controller.
                val isPlayerVisible = controller.playerBinding?.playerView?.isControllerFullyVisible == true

                if (isPlayerVisible) {
                    controller.overlayHelper?.setControlsVisible(false)
                    // Hiding the controls also clears the shared seek time and the first-play flag
                    // before the overlay controls are reset.
                    BaseExoPlayerActivity.seekTime = 0
                    controller.firstPlay = false
                    controller.overlayHelper?.resetControls()
                } else {
                    controller.showControllerAndFocus()
                }
            }

            // CastDialogHelper - report the positive button, then dismiss
            14 -> {
                val helper = target as TrackSelectionDialog
                // The value -1 is DialogInterface.BUTTON_POSITIVE, so the listener is told the
                // positive button was pressed. The dialog is dismissed whether or not a listener
                // is set.
                helper.onClickListener?.onClick(helper.dialog, -1)
                helper.dismiss()
            }

            // LiveCategoryDialogFragment - cycle through categories
            15 -> {
                val fragment = target as LiveCategoryDialogFragment
                // Selection wraps around. With 5 categories, position 4 goes back to 0, and
                // position 2 moves to 3.
                fragment.selectedPosition = when (fragment.selectedPosition) {
                    BaseExoPlayerActivity.categoryList.size - 1 -> 0
                    else -> fragment.selectedPosition + 1
                }
                // The new position is applied only after it is stored, so selectCurrentCategory
                // reads the updated selectedPosition.
                fragment.selectCurrentCategory()
            }

            // Captured flag - store the check box state
            16 -> {
                // A Ref.BooleanRef is the holder Kotlin uses for a mutable local captured by a
                // lambda, so writing element updates that captured variable.
                val isSpeedChecked = target as Ref.BooleanRef
                // The clicked view must be a CheckBox. A CheckBox toggles its state before calling
                // its click listener, so isChecked already holds the new state.
                val switch = view as CheckBox
                isSpeedChecked.element = switch.isChecked
            }

            // IJKPlayerHelper - show player controls
            17 -> {
                val helper = target as IJKPlayerHelper
                // Nothing happens when playerControl is null.
                helper.playerControl?.setControlsVisible(true)
            }

            // Activity - open an empty URL
            18 -> {
                val activity = target as Activity
                openUrl(activity, "")
            }

            // FoldersFragment - back navigation
            19 -> {
                // When the fragment is not attached, activity is null and the back press is
                // skipped.
                val fragment = target as FoldersFragment
                (fragment.activity)?.onBackPressed()
            }
        }
    }
}
