/*
 * Stores and reads back a per-profile history of watched streams in a local SQLite file. Movies,
 * live channels and series entries go to table_recent_watches, and individual episodes go to
 * table_series_recent_watch. The companion functions map models to ContentValues and cursor rows
 * back to models. The instance methods open a handle, store it in the shared database field, run
 * one query and catch every exception, returning false, -1 or an empty list instead. Stream lists
 * are then passed through filterUnlocked, which removes entries whose category is returned by the
 * injected ParentalControlDatabase.
 */
package app.database

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import app.util.isM3uLogin
import app.util.parseIntSafe
import app.util.parseLongSafe
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import app.util.ErrorReporter

/**
 * Schema version 3 is passed to SQLiteOpenHelper, so files created at version 1 or 2 go through
 * onUpgrade when first opened.
 */
class RecentWatchDatabase(
    context: Context?, val categoryRepo: ParentalControlDatabase
) : SQLiteOpenHelper(context, DATABASE_NAME, null, 3) {

    /**
     * Each method overwrites this handle with the readable or writable database it just opened.
     * endTransactionIfOpen therefore acts on whichever handle was stored last.
     */
    var database: SQLiteDatabase? = null

    companion object {
        const val NO_VALUE = 0

        private const val DATABASE_NAME =
            "recent_watch_database.db"

        /**
         * Builds the row for table_recent_watches. Most columns are filled with nullable model
         * fields as they are. sortOrder is stored in episode_id and position in season, and
         * streamFromCursor reads them back into the same fields.
         */
        @JvmStatic
        fun toStreamValues(
            value: StreamDataModel,
            userId: String
        ): ContentValues {
            return ContentValues().apply {
                put("num", value.num)
                put("name", value.name)
                put("stream_id", value.streamId)
                put("series_id", value.seriesId)
                put("stream_icon", value.streamIcon)
                put("added", value.added)
                put("plot", value.plot)
                put("casts", value.cast)
                put("director", value.director)
                put("genre", value.genre)
                put("releaseDate", value.releaseDate)
                put("rating", value.rating)
                put("rating_based_star", value.rating5based)
                put("youtube_trailer", value.youtubeTrailer)
                put("actors", value.actors)
                put("cover", value.cover)
                put("cover_big", value.coverBig)
                put("description", value.description)
                put("duration", value.duration)
                put("backdrop_path", value.extraInfo)
                put("last_modified", value.lastModified)
                put("movie_image", value.movieImage)
                put("userid", userId)
                put("epg_channel_id", value.epgChannelId)
                put("episode_id", value.sortOrder)
                put("season", value.position)
                put("container_extension", value.containerExtension)

                // A model without a category is saved under category "-2".
                if (value.categoryId != null) {
                    put("category_id", value.categoryId)
                } else {
                    put("category_id", "-2")
                }
                // A model without a stream type is saved as "movie". It then shows up in
                // getRecentWatches("movie") and is removed by deleteByType("movie", ...).
                put("stream_type", value.streamType ?: "movie")
                put("watchtime", value.watchTime)
            }
        }

        /**
         * Reads one row of table_recent_watches. It uses column lookups by name, so it does not
         * depend on column order. num, episode_id and season are stored as TEXT and converted back
         * to Int with parseIntSafe.
         */
        @SuppressLint("Range")
        @JvmStatic
        fun streamFromCursor(cursor: Cursor): StreamDataModel {
            return StreamDataModel().apply {
                num = cursor.getString(cursor.getColumnIndex("num")).parseIntSafe()
                name = cursor.getString(cursor.getColumnIndex("name"))
                streamType = cursor.getString(cursor.getColumnIndex("stream_type"))
                // Null stream_id and series_id become empty strings, so callers comparing ids
                // never see null for these two fields.
                streamId = cursor.getString(cursor.getColumnIndex("stream_id")) ?: ""
                seriesId = cursor.getString(cursor.getColumnIndex("series_id")) ?: ""
                streamIcon = cursor.getString(cursor.getColumnIndex("stream_icon"))
                added = cursor.getString(cursor.getColumnIndex("added"))

                categoryId = cursor.getString(cursor.getColumnIndex("category_id"))
                containerExtension =
                    cursor.getString(cursor.getColumnIndex("container_extension"))
                actors = cursor.getString(cursor.getColumnIndex("actors"))
                cast = cursor.getString(cursor.getColumnIndex("casts"))
                duration = cursor.getString(cursor.getColumnIndex("duration"))
                director = cursor.getString(cursor.getColumnIndex("director"))
                plot = cursor.getString(cursor.getColumnIndex("plot"))

                youtubeTrailer = cursor.getString(cursor.getColumnIndex("youtube_trailer"))
                extraInfo = cursor.getString(cursor.getColumnIndex("backdrop_path"))
                genre = cursor.getString(cursor.getColumnIndex("genre"))

                // appPackage is not a column. It is built from two preference strings, each
                // falling back to its default when the preferences object or the key is missing.
                // With nothing stored, the result is "com.example.sampleapp".
                appPackage =
                    ((UserPreferences.prefs?.getString("startPart", "com.example.") ?: "com.example.") + (UserPreferences.prefs?.getString(
                        "endPart", "sampleapp"
                    ) ?: "sampleapp"))
                releaseDate = cursor.getString(cursor.getColumnIndex("releaseDate"))
                rating = cursor.getString(cursor.getColumnIndex("rating"))

                cover = cursor.getString(cursor.getColumnIndex("cover"))
                coverBig = cursor.getString(cursor.getColumnIndex("cover_big"))

                categoryName = cursor.getString(cursor.getColumnIndex("category_name"))
                movieImage = cursor.getString(cursor.getColumnIndex("movie_image"))

                categoryName = cursor.getString(cursor.getColumnIndex("category_name"))

                epgChannelId = cursor.getString(cursor.getColumnIndex("epg_channel_id"))
                // tv_archive and category_name exist in the table schema, but toStreamValues never
                // writes them, so rows saved through it read them back as null.
                tvArchive =
                    cursor.getString(cursor.getColumnIndex("tv_archive"))

                watchTime =
                    cursor.getString(cursor.getColumnIndex("watchtime"))

                userId =
                    cursor.getString(cursor.getColumnIndex("userid")) ?: ""

                sortOrder =
                    cursor.getString(cursor.getColumnIndex("episode_id")).parseIntSafe()

                position =
                    cursor.getString(cursor.getColumnIndex("season")).parseIntSafe()

            }
        }

        /**
         * Same as streamFromCursor, under a second name.
         */
        fun parseStreamModel(cursor: Cursor) = streamFromCursor(cursor)

        /**
         * Reads one row of table_series_recent_watch. It reads the title column, which only that
         * table has, so the cursor must come from the episode table. watchtime is converted with
         * parseLongSafe and season and episode_id with parseIntSafe.
         */
        @SuppressLint("Range")
        @JvmStatic
        fun episodeFromCursor(cursor: Cursor): EpisodeSeasonModel {
            return EpisodeSeasonModel().apply {
                name = cursor.getString(cursor.getColumnIndex("name"))
                added = cursor.getString(cursor.getColumnIndex("added"))
                containerExtension =
                    cursor.getString(cursor.getColumnIndex("container_extension"))
                cast = cursor.getString(cursor.getColumnIndex("casts"))
                duration = cursor.getString(cursor.getColumnIndex("duration"))
                plot = cursor.getString(cursor.getColumnIndex("plot"))
                backdropPath = cursor.getString(cursor.getColumnIndex("backdrop_path"))
                releasedate = cursor.getString(cursor.getColumnIndex("releaseDate"))
                rating = cursor.getString(cursor.getColumnIndex("rating"))
                movieimage = cursor.getString(cursor.getColumnIndex("movie_image"))
                image = cursor.getString(cursor.getColumnIndex("stream_icon"))
                title = cursor.getString(cursor.getColumnIndex("title"))

                seasonNumber =
                    cursor.getString(cursor.getColumnIndex("season")).parseIntSafe()
                id =
                    cursor.getString(cursor.getColumnIndex("episode_id")).parseIntSafe()
                watchTime =
                    cursor.getString(cursor.getColumnIndex("watchtime")).parseLongSafe()
                userId = cursor.getString(cursor.getColumnIndex("userid"))

            }
        }


        /**
         * Builds the row for table_series_recent_watch. The episode's id goes into episode_id,
         * which together with userid forms that table's primary key. A null image is stored as an
         * empty string rather than NULL.
         */
        @JvmStatic
        fun episodeToValues(
            value: EpisodeSeasonModel,
            userid: String
        ): ContentValues {
            return ContentValues().apply {
                put("name", value.name)
                put("episode_id", value.id)
                put("stream_icon", value.image ?: "")
                put("added", value.added)
                put("plot", value.plot)
                put("casts", value.cast)
                put("releaseDate", value.releasedate)
                put("rating", value.rating)
                put("duration", value.duration)
                put("backdrop_path", value.backdropPath)
                put("movie_image", value.movieimage)
                put("userid", userid)
                put("season", value.seasonNumber)
                put("title", value.title)
                put("watchtime", value.watchTime)
                put("container_extension", value.containerExtension)
            }
        }
    }

    /**
     * Ends a transaction on the stored handle if one is open. On Android, ending without a prior
     * setTransactionSuccessful rolls the transaction's changes back.
     */
    fun endTransactionIfOpen() {
        if (database != null && database?.inTransaction() == true) {
            database?.endTransaction()
        }
    }

    /**
     * Reports whether the current profile has any row for the given id. The column searched
     * depends on type: "series" matches series_id and any other value matches stream_id. The
     * profile comes from the "userId" preference, defaulting to "-1".
     */
    fun hasRecentWatch(id: String?, type: String?): Boolean {
        var has = false
        var cursor: Cursor? = null
        try {

            database = this.readableDatabase
            val query: String = if (type == "series") {
                ("SELECT " +
                        "*" +
                        "FROM table_recent_watches WHERE series_id=?" +
                        " AND userid=?")
            } else {
                ("SELECT " +
                        "*" +
                        "FROM table_recent_watches WHERE stream_id=? AND userid=?")
            }
            cursor = database?.rawQuery(
                query,
                arrayOf(id.toString(), AppPreferences.prefs?.getString("userId", "-1") ?: "-1")
            )
            // Only the row count is used. Any match, including more than one, gives true, and a
            // failed query leaves has false.
            has = (cursor?.count ?: 0) > 0
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.logError(this, "${e.cause}")
        } finally {
            cursor?.close()
        }
        return has
    }

    /**
     * Reports whether the current profile has a stored entry for this episode id in the episode
     * table. episodeId is bound with toString, so the Int 12 matches the text "12" that
     * episodeToValues stored.
     */
    fun hasSeriesRecentWatch(episodeId: Int?): Boolean {
        var has = false
        var cursor: Cursor? = null
        try {
            database = this.writableDatabase
            val query =
                "SELECT *FROM table_series_recent_watch WHERE episode_id=? AND userid=?"
            Log.i("query", " $query")
            cursor = database?.rawQuery(
                query,
                arrayOf(episodeId.toString(), AppPreferences.prefs?.getString("userId", "-1") ?: "-1")
            )
            has = (cursor?.count ?: 0) > 0
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.logError(this, "${e.cause}")
        } finally {
            cursor?.close()
        }
        return has
    }

    /**
     * Deletes the current profile's rows for one title from table_recent_watches.
     * "recent_watch_series" and "series" select the series_id column and anything else selects
     * stream_id. It returns the number of rows deleted, or -1 if the handle was null or the call
     * threw.
     */
    fun deleteRecentWatch(id: String?, type: String?): Int {
        try {
            database = this.writableDatabase

            val key = if (type == "recent_watch_series" || type == "series") {
                "series_id"
            } else {
                "stream_id"
            }
            return database?.delete(
                "table_recent_watches",
                "$key=? AND userid=?",
                arrayOf(id.toString(), AppPreferences.prefs?.getString("userId", "-1") ?: "-1")
            ) ?: -1
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.logError(this, "${e.cause}")
        }
        return -1
    }

    /**
     * Clears history for the given profile by type and returns true only when the deciding delete
     * removed at least one row. For example, clearing "movie" for a profile with no movie rows
     * returns false even though nothing failed. writableDatabase is opened before the try, so an
     * error opening the file is not caught here.
     */
    fun deleteByType(type: String, userId: String?): Boolean {
        var result = -1
        this.database = this.writableDatabase
        try {
            when (type) {
                "series" -> {
                    // For series, M3U logins keep their entries in the general table under
                    // stream_type "series", while other logins use the episode table.
                    result = if (isM3uLogin()) {
                        database?.delete(
                            "table_recent_watches",
                            "userid = ? AND stream_type=?",
                            arrayOf(userId.toString(), type)
                        ) ?: -1
                    } else {
                        database?.delete(
                            "table_series_recent_watch",
                            "userid = ?",
                            arrayOf(userId.toString())
                        ) ?: -1
                    }
                }

                "movie", "live" -> {
                    result = database?.delete(
                        "table_recent_watches",
                        "userid = ? AND stream_type=?",
                        arrayOf(userId.toString(), type)
                    ) ?: -1
                }

                else -> {
                    // Any other type clears both tables for the user
                    database?.delete("table_recent_watches", "userid = ?", arrayOf(userId.toString()))
                    // Only the episode-table delete sets result. If the general table had rows but
                    // the episode table had none, this branch returns false after deleting them.
                    result = database?.delete(
                        "table_series_recent_watch",
                        "userid = ?",
                        arrayOf(userId.toString())
                    ) ?: -1
                }
            }

            if (result <= 0) {
                return false
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.logError(this, "${e.cause}")
        }
        return false
    }


    /**
     * Inserts one episode row for the given profile and returns the new rowid, or -1 if the insert
     * failed or threw. A second episode with the same episode_id and userid conflicts with the
     * composite primary key, so the insert returns -1.
     */
    fun addRecentWatchEpisodeData(episode: EpisodeSeasonModel, userId: String): Long {
        var result = -1L
        try {
            database = this.writableDatabase
            result = database?.insert("table_series_recent_watch", null, episodeToValues(episode, userId)) ?: -1L
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.logError(this, "${e.cause}")
        }
        return result
    }

    /**
     * Lists episode rows from the episode table. The type "all" returns every profile's rows, and
     * any other value returns only the current profile's rows. No ORDER BY is given, so the row
     * order is left to SQLite. Unlike getRecentWatches, this result is not category-filtered.
     */
    fun getSeriesRecentWatches(type: String): ArrayList<EpisodeSeasonModel> {
        val list: ArrayList<EpisodeSeasonModel> = arrayListOf()
        val query: String = if (type == "all") {
            "SELECT * FROM table_series_recent_watch"
        } else {
            "SELECT * FROM table_series_recent_watch WHERE userid=?"
        }
        val args: Array<String>? = if (type == "all") {
            null
        } else {
            arrayOf(AppPreferences.prefs?.getString("userId", "-1") ?: "-1")
        }
        var cursor: Cursor? = null
        try {
            database = readableDatabase
            cursor = database?.rawQuery(query, args)
            // moveToFirst returns false on an empty result, so an empty table yields an empty list
            // without entering the loop.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    list.add(episodeFromCursor(cursor))
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.logError(this, "${e.message}")
        } finally {
            cursor?.close()
        }
        return list
    }

    /**
     * Wipes all history by dropping both tables and one further legacy table name, then recreating
     * the two current tables through onCreate on the same handle.
     */
    fun dropAllTables() {
        try {
            database = this.writableDatabase
            database?.apply {
                execSQL("DROP TABLE IF EXISTS table_recent_watches")
                execSQL("DROP TABLE IF EXISTS table_series_recent_watch")
                execSQL("DROP TABLE IF EXISTS table_series_recent_watch_without_episode")
                onCreate(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.logError(this, "${e.cause}")
        }
    }

    /** The live channel watched last (for the dashboard's auto-play), or null. */
    fun getLastOpen(): StreamDataModel? = getRecentWatches("live").firstOrNull()

    /**
     * Same as getRecentWatches, under a second name.
     */
    fun getRecentStreams(type: String) = getRecentWatches(type)

    /**
     * Returns stream history, newest first, because the AUTOINCREMENT id grows with each insert.
     * "all" ignores profile and type. Any other value, such as "live", matches the current
     * profile's rows with that stream_type. Rows are then filtered by category.
     */
    fun getRecentWatches(type: String): ArrayList<StreamDataModel> {

        var list: ArrayList<StreamDataModel> = arrayListOf()
        val query: String = if (type == "all") {
            "SELECT * FROM table_recent_watches ORDER BY id DESC"
        } else {
            "SELECT * FROM table_recent_watches WHERE userid=? AND stream_type=? ORDER BY id DESC"
        }
        val args: Array<String>? = if (type == "all") {
            null
        } else {
            arrayOf(AppPreferences.prefs?.getString("userId", "-1") ?: "-1", type)
        }

        var cursor: Cursor? = null
        try {
            database = readableDatabase
            cursor = database?.rawQuery(query, args)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    list.add(streamFromCursor(cursor))
                } while (cursor.moveToNext())
            }

            // If filtering throws, filterUnlocked catches the exception itself and returns the
            // list unfiltered.
            list = filterUnlocked(type, list)

        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.logError(this, "${e.message}")
        } finally {
            cursor?.close()
        }
        return list
    }

    /**
     * Creates both tables if they are missing, with every column stored as TEXT.
     * table_recent_watches has no uniqueness rule beyond its id, so repeated inserts of one stream
     * are all kept. table_series_recent_watch is keyed by episode and profile. A failure is only
     * printed, so a broken schema surfaces later as query errors.
     */
    override fun onCreate(db: SQLiteDatabase) {
        try {
            val recentWatchTable =
                ("CREATE TABLE IF NOT EXISTS table_recent_watches(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "num TEXT," +
                        "userid TEXT," +
                        "name TEXT," +
                        "stream_type TEXT," +
                        "stream_id TEXT NOT NULL," +
                        "series_id TEXT," +
                        "last_modified TEXT," +
                        "stream_icon TEXT," +
                        "added TEXT," +
                        "category_id TEXT," +
                        "category_name TEXT," +
                        "container_extension TEXT," +
                        "plot TEXT," +
                        "casts TEXT," +
                        "director TEXT," +
                        "genre TEXT," +
                        "releaseDate TEXT," +
                        "rating TEXT," +
                        "rating_based_star TEXT," +
                        "youtube_trailer TEXT," +
                        "actors TEXT," +
                        "cover TEXT," +
                        "cover_big TEXT," +
                        "movie_image TEXT," +
                        "backdrop_path TEXT," +
                        "description TEXT," +
                        "epg_channel_id TEXT," +
                        "tv_archive TEXT " +
                        ",watchtime TEXT " +
                        ",episode_id TEXT " +
                        ",season TEXT," +
                        "duration TEXT)")

            val seriesWatch = "CREATE TABLE IF NOT EXISTS table_series_recent_watch(id INTEGER ," +
                    "episode_id TEXT," +
                    "userid TEXT," +
                    "name TEXT," +
                    "title TEXT," +
                    "stream_icon TEXT," +
                    "added TEXT," +
                    "container_extension TEXT," +
                    "plot TEXT," +
                    "casts TEXT," +
                    "season TEXT," +
                    "director TEXT," +
                    "genre TEXT," +
                    "releaseDate TEXT," +
                    "rating TEXT," +
                    "movie_image TEXT," +
                    "backdrop_path TEXT," +
                    "watchtime TEXT," +
                    "duration TEXT, PRIMARY KEY(episode_id, userid))"

            db.execSQL(recentWatchTable)
            db.execSQL(seriesWatch)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Version 1 files lose all history: the tables are dropped and recreated. Version 2 files keep
     * their episode rows, copied into the table with the composite key.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

        if (oldVersion < 2) {
            try {
                this.database = db
                db.execSQL("DROP TABLE IF EXISTS table_recent_watches")
                db.execSQL("DROP TABLE IF EXISTS table_series_recent_watch")
                db.execSQL("DROP TABLE IF EXISTS table_series_recent_watch_without_episode")
                onCreate(db)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (oldVersion == 2) {
            // Each profile keeps its own progress of an episode: the key is the episode and the profile
            db.execSQL("ALTER TABLE table_series_recent_watch RENAME TO series_recent_watch_v2")
            onCreate(db)
            // INSERT ... SELECT * copies by column position, so the renamed table's columns must
            // line up with the new schema's order.
            db.execSQL("INSERT INTO table_series_recent_watch SELECT * FROM series_recent_watch_v2")
            db.execSQL("DROP TABLE series_recent_watch_v2")
        }
    }

    /**
     * Removes stream entries whose categoryId equals that of any category returned by
     * getCategories(type, false). For example, given entries in categories 5, 7 and 5 and a
     * returned list holding category 5, only the entry in 7 remains.
     */
    fun filterUnlocked(type: String?, list: ArrayList<StreamDataModel>): ArrayList<StreamDataModel> {
        if (list.isEmpty()) {
            // An empty input returns a new empty list without querying the category store.
            return ArrayList()
        }
        var array = list
        try {

            val lockList = categoryRepo.getCategories(type, false)
            if (lockList.isNotEmpty()) {
                val filterList: ArrayList<StreamDataModel> = ArrayList()
                // Removals go to a copy while the loops read the original list. This avoids
                // modifying the list being iterated, which would throw
                // ConcurrentModificationException.
                filterList.addAll(array)
                for (item in lockList) {
                    for (item1 in array) {
                        if (item.categoryId == item1.categoryId) {
                            filterList.remove(item1)
                        }
                    }
                }
                array = filterList
            }

        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.logMessage("Filter unlock list of  $type", "${e.message}")
        }
        return array
    }


}
