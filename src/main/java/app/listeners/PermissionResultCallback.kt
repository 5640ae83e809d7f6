package app.listeners

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.util.PermissionUtils
import com.velbevel.ndplayer.activities.MainActivity

/**
 * Back from the app's settings page, where the user was sent to grant the storage permission.
 * kind 2: the local media player's main screen loads its tabs once the permission is there;
 * kind 1 (the backup screen): asks for the permission again while it is still missing.
 */
class PermissionResultCallback(
    private val kind: Int,
    private val target: Activity
) : ActivityResultCallback<ActivityResult> {

    constructor(target: Activity) : this(1, target)

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            2 -> (target as MainActivity).checkRateUsAndLoad()
            else -> if (!PermissionUtils.hasStoragePermission(target)) {
                PermissionUtils.requestStoragePermission(target)
            }
        }
    }
}
