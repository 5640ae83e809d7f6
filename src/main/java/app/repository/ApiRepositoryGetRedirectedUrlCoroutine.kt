/*
 * Runs the repository's response-mapper stream-URL resolution on the IO dispatcher, passing the
 * listener and URL through unchanged.
 */
package app.repository

import app.listeners.ItemClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApiRepositoryGetRedirectedUrlCoroutine(repository: ApiRepositoryImp, apiURL: String, listener: ItemClickListener) {
    withContext(Dispatchers.IO){
        repository.responseMapper.resolveStreamUrl(listener, apiURL)
    }
}
