package app.listeners

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.velbevel.devplayer.activities.BackUpActivity

/**
 * Result of the system "create document" picker of the backup screen (kind 1): the chosen
 * file becomes the backup target that BackUpDataTask writes to.
 */
class CreateDocumentCallback(
    private val kind: Int,
    private val activity: BackUpActivity
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val uri = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            activity.selectedUri = uri
            activity.binding.tvPath.text = uri.path ?: uri.toString()
        }
    }
}
