/*
 * Orders folders by name from Z to A, ignoring case, for sort preference 2.
 */
package app.media.browser

import com.velbevel.ndplayer.models.FolderModel

object FolderNameDescComparator : Comparator<FolderModel> {
    override fun compare(left: FolderModel, right: FolderModel): Int =
        right.folderName.compareTo(left.folderName, ignoreCase = true)
}
