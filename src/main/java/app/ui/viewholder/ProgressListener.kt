/*
 * Writes EPG progress and programme names into an EpgViewHolder's progress bar and title view.
 */
package app.ui.viewholder

import app.view.ViewUtils
import app.database.AppPreferences
import app.callback.ProgressCallback
import app.util.hide

class ProgressListener(private val holder: EpgViewHolder) : ProgressCallback {
    override fun setProgress(progress: Int) {
        // If prefs is null or the key is missing, the bar is updated; only an explicit false hides
        // it.
        if (AppPreferences.prefs?.getBoolean("hideEpgProgressbar", true) ?: true) {
            holder.progressBar?.progress = progress
        } else {
            holder.progressBar?.let { ViewUtils.hide(it, true) }
        }
    }

    override fun setProgramName(programName: String) {
        holder.programNameView?.text = programName
    }
}
