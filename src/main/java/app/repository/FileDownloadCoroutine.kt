/*
 * Fetches the saved download record for one URL from the repository's downloads database, passing
 * its nullable result straight through.
 */
package app.repository

import com.velbevel.ndplayer.models.FileModel

class FileDownloadCoroutine(private val repository: AppRepositoryImp, private val url: String) {
    suspend operator fun invoke(): FileModel? = repository.downloadsDataBase.getDownload(url)
}
