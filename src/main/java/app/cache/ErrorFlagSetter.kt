/*
 * Callback that flags the given cache after any reported IOException.
 */
package app.cache

import java.io.IOException

class ErrorFlagSetter(val cache: DiskLruCache) : (IOException) -> Unit {
    override fun invoke(it: IOException) {
        cache.hasIoError = true
    }
}
