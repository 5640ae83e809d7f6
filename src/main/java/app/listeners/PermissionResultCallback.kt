package app.listeners

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.velbevel.devplayer.activities.BackUpActivity
import com.velbevel.ndplayer.activities.MainActivity

/**
 * Result of the screens' second launcher.
 * kind 1 (backup screen, Android 11+): the backup file picked for a restore becomes the selection.
 * kind 2 (local media player): back from the app's settings page, the tabs load once the storage
 * permission is there.
 */
class PermissionResultCallback(
    private val kind: Int,
    private val target: Activity
) : ActivityResultCallback<ActivityResult> {

    constructor(target: BackUpActivity) : this(1, target)

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            2 -> (target as MainActivity).checkRateUsAndLoad()
            else -> {
                val activity = target as BackUpActivity
                val uri = result.data?.data
                if (result.resultCode == Activity.RESULT_OK && uri != null) {
                    activity.selectedUri = uri
                    activity.filePath = uri.toString()
                    activity.binding.tvPath.text = uri.path ?: uri.toString()
                }
            }
        }
    }
}
