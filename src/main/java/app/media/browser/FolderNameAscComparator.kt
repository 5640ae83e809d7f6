/*
 * Orders folders by name from A to Z, ignoring case, for sort preference 1.
 */
package app.media.browser

import com.velbevel.ndplayer.models.FolderModel

object FolderNameAscComparator : Comparator<FolderModel> {
    override fun compare(left: FolderModel, right: FolderModel): Int =
        left.folderName.compareTo(right.folderName, ignoreCase = true)
}
