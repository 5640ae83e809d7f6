/*
 * Hands the first two EPG listings to the repository's utils as the current and next entries.
 * isPrimary chooses the bindExternalListing calls over the bindListing calls, and a null or empty
 * list reports no programme instead.
 */
package app.repository

import app.callback.EpgCallback
import com.velbevel.devplayer.models.EpgListing

/**
 * Coroutine job that passes the current and the next EPG listing to the callback.
 */
internal class EpgNameTimeJob(
    private val repository: AppRepositoryImp,
    private val isPrimary: Boolean,
    private val listings: ArrayList<EpgListing>?,
    private val callback: EpgCallback
) {
  suspend fun run() {
    val bindService = repository.utils

    if (listings != null && listings.isNotEmpty()) {
      if (isPrimary) {
        bindService.bindExternalListing(false, listings[0], callback)
        // When only one listing exists, the next slot is still bound with null, so both slots are
        // bound on every non-empty list.
        if (listings.size >= 2) {
          bindService.bindExternalListing(true, listings[1], callback)
        } else {
          bindService.bindExternalListing(true, null, callback)
        }
      } else {
        bindService.bindListing(false, listings[0], callback)
        if (listings.size >= 2) {
          bindService.bindListing(true, listings[1], callback)
        } else {
          bindService.bindListing(true, null, callback)
        }
      }
    } else {
      bindService.showNoProgress(callback)
    }
  }
}
