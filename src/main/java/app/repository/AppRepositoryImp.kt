/*
 * Implements IptvRepository on top of several SQLite-backed databases and moves most calls onto
 * dispatchers.ioContext with withContext. Most methods first store the open writable database in
 * the target database object's `database` field and then query through it, so each call sets that
 * shared field before using it. Cursor rows become StreamDataModel lists through the database
 * classes' static mappers. Exceptions are printed, sent to ErrorReporter and swallowed, so callers
 * get the method's starting value: an empty list, -1 or false. Counting and EPG work is handed to
 * getTotalCountsCoroutine, ExternalEpgCoroutine and EpgNameTimeJob, with this repository passed
 * in.
 */
package app.repository

import android.database.Cursor
import android.database.sqlite.SQLiteFullException
import app.database.AppPreferences
import app.database.DownloadsDatabase
import app.database.EpgDatabase
import app.database.ParentalControlDatabase
import app.database.QueryBuilder
import app.database.RecentWatchDatabase
import app.database.StreamDatabase
import app.api.ApiService
import app.domain.IptvRepository
import app.callback.EpgCallback
import app.epg.EpgLoader
import app.epg.ToastMaker
import app.util.ErrorReporter
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.StreamDataModel
import kotlinx.coroutines.withContext

class AppRepositoryImp(
    val streamDatabase: StreamDatabase,
    val recentWatchDatabase: RecentWatchDatabase,
    val parentDatabase: ParentalControlDatabase,
    val downloadsDataBase: DownloadsDatabase,
    val epgDataBase: EpgDatabase,
    val utils: EpgLoader,
    val dispatchers: ApiService,
    toastMaker: ToastMaker,
) : IptvRepository {

    /**
     * Returns the same instance as epgDataBase under a second spelling.
     */
    val epgDatabase: EpgDatabase get() = epgDataBase

    override suspend fun addAllStreamData(
        list: ArrayList<StreamDataModel>, streamType: String, deleteExisting: Boolean
    ): Boolean = withContext(dispatchers.ioContext) {
        // A reload with deleteExisting drops the type's table first, so the insert starts from an
        // empty table. "backdrop" data is never dropped here, so new rows are appended to it.
        if (streamType != "backdrop" && deleteExisting) {
            try {
                streamDatabase.database = streamDatabase.writableDatabase
                val tableName = QueryBuilder.getTableName(streamType)
                streamDatabase.database?.let { database ->
                    database.execSQL("DROP TABLE IF EXISTS $tableName")
                    streamDatabase.onCreate(database)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorReporter.report(streamDatabase, "${e.cause}")
            }
        }
        // The result is whatever addAllStreams reports. Any exception from it is not caught here.
        return@withContext streamDatabase.addAllStreams(streamType, list, false)
    }

    override suspend fun addRecentWatchItem(model: StreamDataModel?): Long =
        withContext(dispatchers.ioContext) {
            // Stays -1 when model is null, when the database reference is null or when the insert
            // throws. SQLiteDatabase.insert also returns -1 on its own failure.
            var result = -1L
            var message = "Data added in Recent watch table result->$result"
            try {
                if (model != null) {
                    recentWatchDatabase.database = recentWatchDatabase.writableDatabase
                    val currentUserId =
                        (AppPreferences.prefs?.getString("userId", "-1") ?: "-1")
                    val values = RecentWatchDatabase.toStreamValues(model, currentUserId)

                    result = recentWatchDatabase.database?.insert(
                        "table_recent_watches", null, values
                    ) ?: -1L
                    // Rebuilt only after the insert returns, so a thrown insert still reports the
                    // -1 text.
                    message = "Data added in Recent watch table result->$result"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorReporter.report(recentWatchDatabase, "${e.cause}")
            } finally {
                // Runs on every path, so each call logs one message through ErrorReporter, success
                // included.
                ErrorReporter.report(recentWatchDatabase, message)
            }

            return@withContext result
        }

    override suspend fun getAllStreamData(
        categoryId: String?, streamType: String, query: String?
    ): ArrayList<StreamDataModel> = withContext(dispatchers.ioContext) {
        return@withContext streamDatabase.getStreams(categoryId, streamType, query)
    }

    /**
     * Takes streamType first and forwards it in getAllStreamData's order (categoryId, streamType,
     * query).
     */
    suspend fun loadStreamsFromDatabase(streamType: String, categoryId: String?, query: String?) = getAllStreamData(categoryId, streamType, query)

    override suspend fun getRecentAdded(streamType: String): ArrayList<StreamDataModel> =
        withContext(dispatchers.ioContext) {
            var streamDataModelList = ArrayList<StreamDataModel>()
            var cursor: Cursor? = null

            try {
                streamDatabase.database = streamDatabase.writableDatabase

                // Returns the ten newest rows. "series" sorts table_series_stream by
                // last_modified, and every other type, "live" included, reads table_movies_stream
                // sorted by added.
                val query = when (streamType) {
                    "series" -> {
                        "SELECT * FROM table_series_stream ORDER BY last_modified DESC LIMIT 10"
                    }

                    else -> {
                        "SELECT * FROM table_movies_stream ORDER BY added DESC LIMIT 10"
                    }
                }
                cursor = streamDatabase.database?.rawQuery(query, null)

                // moveToFirst is false for an empty result, which leaves the list empty without
                // entering the loop.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        streamDataModelList.add(
                            StreamDatabase.cursorToStreamModel(
                                cursor, streamType = streamType
                            )
                        )
                    } while (cursor.moveToNext())
                }

                // When streamDatabase.enabled is false the rows just read are discarded and an
                // empty list is returned. When it is true, locked streams are filtered out only
                // for "movie", so series results are returned unfiltered.
                if (streamDatabase.enabled) {
                    if (streamDataModelList.isNotEmpty() && streamType == "movie") {
                        streamDataModelList =
                            streamDatabase.filterLockedStreams(streamType, streamDataModelList)
                    }
                } else {
                    streamDataModelList.clear()
                }
            } catch (e: SQLiteFullException) {
                e.printStackTrace()
                ErrorReporter.report(streamDatabase, "${e.cause}")
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorReporter.report(streamDatabase, "${e.cause}")
            } finally {
                cursor?.close()
            }

            return@withContext streamDataModelList
        }

    override suspend fun getRecentWatch(type: String): ArrayList<StreamDataModel> =
        withContext(dispatchers.ioContext) {
            var streamDataModelList = ArrayList<StreamDataModel>()
            // "all" returns every recent-watch row across users and types, newest id first. Any
            // other value selects the current user's rows of that stream_type, with both values
            // bound as arguments.
            val streamEntries: String = if (type == "all")
                "SELECT * FROM table_recent_watches ORDER BY id DESC"
            else "SELECT * FROM table_recent_watches WHERE userid=? AND stream_type=? ORDER BY id DESC"
            val selectionArgs: Array<String>? = if (type == "all") null
            else arrayOf(AppPreferences.prefs?.getString("userId", "-1") ?: "-1", type)
            var cursor: Cursor? = null

            try {
                recentWatchDatabase.database = recentWatchDatabase.writableDatabase
                cursor = recentWatchDatabase.database?.rawQuery(streamEntries, selectionArgs)

                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        streamDataModelList.add(RecentWatchDatabase.streamFromCursor(cursor))
                    } while (cursor.moveToNext())
                }
                // The whole read list, "all" included, goes through filterUnlocked before it is
                // returned.
                streamDataModelList =
                    recentWatchDatabase.filterUnlocked(type, streamDataModelList) as ArrayList<StreamDataModel>
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorReporter.report(recentWatchDatabase, "${e.cause}")
            } finally {
                if (cursor != null) {
                    cursor.close()
                }
            }
            return@withContext streamDataModelList
        }

    override suspend fun fetchStreamsByCategory(
        categoryId: String?, streamType: String, streamUrl: String,
    ): Any? {
        // A null categoryId is sent as "-1". Because the catch branch is the last expression of
        // the lambda, a failure makes the value of the ErrorReporter.report call the result, which
        // is why the return type is Any?.
        return withContext(dispatchers.ioContext) {
            try {
                return@withContext getTotalCountsCoroutine(
                    this@AppRepositoryImp,
                    categoryId ?: "-1",
                    streamType,
                    streamUrl
                )
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorReporter.report(streamDatabase, "${e.cause}")
            }
        }
    }

    suspend fun oneCheckCount(
        adultType: String?, catId: String, streamType: String,
    ): Boolean {
        // Declared outside withContext and captured by the lambda. It stays false for a null
        // cursor, an empty result or an exception.
        var online = false

        return withContext(dispatchers.ioContext) {
            var cursor: Cursor? = null
            try {
                streamDatabase.database = streamDatabase.writableDatabase

                val query = QueryBuilder.buildPreviewQuery(adultType, catId, streamType)
                cursor = streamDatabase.database?.rawQuery(query, null)

                // Only the row count is used, so a single matching row is enough to return true.
                online = (cursor?.count ?: 0) > 0

            } catch (e: Exception) {
                e.printStackTrace()
                ErrorReporter.report(streamDatabase, "${e.cause}")
            } finally {
                if (cursor != null) {
                    cursor.close()
                }
            }

            return@withContext online
        }
    }

    /** Number of streams of [categoryId] (pseudo ids -1 all, -2 uncategorised, -3 favourites) in the lists of [type]. */
    suspend fun countStreamsByCategory(categoryId: String?, type: String, streamType: String): Int =
        withContext(dispatchers.ioContext) {
            // A null categoryId becomes "-1". type and streamType fill the third and fourth
            // positions that fetchStreamsByCategory fills with streamType and streamUrl.
            getTotalCountsCoroutine(this@AppRepositoryImp, categoryId ?: "-1", type, streamType)
        }

    /** The streams of a category in the stored sort order (QueryBuilder.buildSortedQuery). */
    suspend fun getStreams(categoryId: String?, type: String, streamType: String?): ArrayList<StreamDataModel> =
        withContext(dispatchers.ioContext) { streamDatabase.getStreams(categoryId, type, streamType) }

    /** The "recently watched" pseudo category (-4) of [type]. */
    suspend fun getStreamsForUser(type: String): ArrayList<StreamDataModel> = getRecentWatch(type)

    /** The guide of [stream] from the imported XMLTV data ([limit] programmes from the one on air). */
    suspend fun externalSourceStreamEpg(limit: Int, stream: StreamDataModel): ArrayList<EpgListing>? =
        withContext(dispatchers.ioContext) { ExternalEpgCoroutine(this@AppRepositoryImp, limit, stream)() }

    /** Shows the now/next programmes of [listings] through [callback] (external XMLTV data when [isExternal]). */
    suspend fun epgNameTime(isExternal: Boolean, listings: ArrayList<EpgListing>?, callback: EpgCallback) =
        EpgNameTimeJob(this, isExternal, listings, callback).run()
}
