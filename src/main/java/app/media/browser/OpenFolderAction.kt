/*
 * Click handler for a folder row. It starts DetailActivity from the adapter's context and passes
 * the folder model as the "model" extra.
 */
package app.media.browser

import android.content.Intent
import android.view.View
import com.velbevel.ndplayer.activities.DetailActivity
import com.velbevel.ndplayer.models.FolderModel

class OpenFolderAction(
    private val adapter: FolderAdapter,
    private val folder: FolderModel
) : (View) -> Unit {
    override fun invoke(view: View) {
        val intent = Intent(adapter.context, DetailActivity::class.java).apply {
            putExtra("model", folder)
        }
        adapter.context.startActivity(intent)
    }
}
