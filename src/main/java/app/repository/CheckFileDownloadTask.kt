/*
 * Reports whether the downloads database says the named file exists on disk.
 */
package app.repository

suspend fun checkFileDownload(
    repository: AppRepositoryImp,
    file_name: String
): Boolean {
    return repository
        .downloadsDataBase
        .existsOnDisk(file_name)
}
