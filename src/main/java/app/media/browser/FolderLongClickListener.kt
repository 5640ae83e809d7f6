package app.media.browser

import android.app.AlertDialog
import android.view.View
import com.altvmobile.xtream.R
import com.velbevel.ndplayer.models.FolderModel

/** Long press on a folder: shows its name and number of media files and offers to open it. */
class FolderLongClickListener(
    private val adapter: FolderAdapter,
    private val folder: FolderModel,
    private val kind: Int
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        AlertDialog.Builder(adapter.context)
            .setTitle(folder.folderName)
            .setMessage("${folder.totalItem} ${adapter.context.getString(R.string.media_file)}")
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                OpenFolderAction(adapter, folder).invoke(view)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        return true
    }
}
