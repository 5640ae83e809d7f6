package app.ui

import com.github.angads25.filepicker.controller.DialogSelectionListener
import com.velbevel.devplayer.activities.BackUpActivity

/** The backup file picked with the file picker (below Android 11): shown, and the backup or restore run with it. */
class BackupFileSelectionListener(val activity: BackUpActivity) : DialogSelectionListener {

    override fun onSelectedFilePaths(files: Array<String>?) {
        val path = files?.firstOrNull()
        var resultPath = ""
        if (!path.isNullOrEmpty()) {
            activity.selectedUri = null
            activity.filePath = path
            activity.runBackupOrRestore()
            resultPath = path
        }
        activity.binding.filePathText.text = resultPath
    }
}
