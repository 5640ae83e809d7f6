package app.cache

import app.worker.Task
import he.d
import he.x_2
import java.io.IOException

/**
 * Trims the cache and rebuilds its journal when required.
 */
class CleanupTask(val cache: DiskLruCache, name: String) : Task(name, true) {

    override fun execute(): Long {
        synchronized(cache) {
            if (!cache.initialized || cache.closed) return -1

            // Trim the LRU Map
            try {
                cache.trimToSize()
            } catch (ignored: IOException) {
                cache.mostRecentTrimFailed = true
            }

            // Check no of redundant journal operations
            try {
                if (cache.journalRebuildRequired()) {
                    cache.rebuildJournal()
                    cache.redundantOpCount = 0
                }
            } catch (ignored: IOException) {
                cache.mostRecentRebuildFailed = true
                cache.journalWriter = x_2.a(d())
            }

            return -1
        }
    }
}
