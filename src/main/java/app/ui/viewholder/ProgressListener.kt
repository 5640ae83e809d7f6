package app.ui.viewholder

import app.database.AppPreferences
import app.epg.ProgressCallback
import app.util.hide

class ProgressListener(private val holder: EpgViewHolder) : ProgressCallback {
    override fun setProgress(progress: Int) {
        if (AppPreferences.prefs?.getBoolean("hideEpgProgressbar", true) ?: true) {
            holder.progressBar?.progress = progress
        } else {
            holder.progressBar?.let { hide(it, true) }
        }
    }

    override fun setTitle(programName: String) {
        holder.programNameView?.text = programName
    }
}
