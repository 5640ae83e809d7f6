package app.repo

import app.api.ApiService

/**
 * The local media of the device (the ndplayer part): folders and files from MediaStore, the
 * recordings and downloads folders, and the watch positions in [dbHelper].
 */
class AppRepo(
    val dbHelper: VideoDatabase,
    val dispatchers: ApiService,
    val mediaStore: ContentResolverSource
) {
    // The player's name for [dbHelper]
    val dataSource: VideoDatabase get() = dbHelper
}
