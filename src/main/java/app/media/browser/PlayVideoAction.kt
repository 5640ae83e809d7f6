/*
 * Click handler for a file row. It saves the file's id as the last played audio or video id,
 * depending on the adapter's type, then starts the player screen with the model and the id as
 * extras. VideoDetailAdapter highlights the saved id when it is next built.
 */
package app.media.browser

import android.content.Intent
import android.view.View
import app.prefs.Prefs
import com.velbevel.devplayer.players.exo.FileExoIJKPlayerActivity
import com.velbevel.ndplayer.models.FileModel

class PlayVideoAction(
    private val adapter: VideoDetailAdapter,
    private val model: FileModel
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (adapter.type == "type_audio") {
            Prefs.editor?.putString("lastplayaudioid", model.id)
            Prefs.editor?.apply()
        } else {
            Prefs.editor?.putString("lastplayvideoid", model.id)
            Prefs.editor?.apply()
        }
        val intent = Intent(adapter.context, FileExoIJKPlayerActivity::class.java).apply {
            putExtra("model", model)
            putExtra("id", model.id)
        }
        adapter.context.startActivity(intent)
    }
}
