/*
 * Builds its dialog anew on each long press, so the size text is whatever fileSize holds at that
 * moment, and a null shows as an empty first line.
 */
package app.media.browser

import android.app.AlertDialog
import android.view.View
import com.altvmobile.xtream.R
import com.velbevel.ndplayer.models.FileModel
import kotlin.jvm.internal.Ref

/** Long press on a file: shows its size and path and offers to delete it (VideoLongClickListener). */
class FileLongClickListener(
    private val model: FileModel,
    private val fileSize: Ref.ObjectRef<String>,
    private val adapter: VideoDetailAdapter,
    private val holder: VideoDetailAdapter.VideoViewHolder
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        AlertDialog.Builder(adapter.context)
            .setTitle(model.name)
            .setMessage("${fileSize.element ?: ""}\n${model.path}")
            .setPositiveButton(R.string.delete) { dialog, _ ->
                dialog.dismiss()
                // The position is read when Delete is tapped, so it follows any moves since
                // binding; the deletion itself is left to VideoLongClickListener.
                VideoLongClickListener(adapter).onFileSelected(model, holder.bindingAdapterPosition)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        return true
    }
}
