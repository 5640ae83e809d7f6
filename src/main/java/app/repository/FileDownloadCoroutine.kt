package app.repository

class FileDownloadCoroutine(private val repository: AppRepositoryImp, private val url: String) {
    suspend operator fun invoke(): Any? = repository.downloadsDataBase.getDownload(url)
}
