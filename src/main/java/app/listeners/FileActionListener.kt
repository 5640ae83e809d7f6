/*
 * Callback reporting which file was chosen and its list position.
 */
package app.listeners

import com.velbevel.ndplayer.models.FileModel

interface FileActionListener {

    fun onFileSelected(file: FileModel, position: Int)
}
