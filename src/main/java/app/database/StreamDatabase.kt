/*
 * Stores categories, movie, series and live streams, favourites, backdrops and per-user playlists
 * in one SQLite database built on SQLiteOpenHelper. Writers (addCategories, addAllStreams) and
 * readers (getCategories, getStreams, getStreamsPage) each fetch the helper's database into the
 * shared database field and run inside a transaction. endTransactionSafely closes that transaction
 * in a finally block. Readers build models through cursorToStreamModel and can then drop entries
 * whose category ID the parental-control repository returns as locked. The enabled flag gates
 * stream inserts and stream reads, and most errors are caught and reported, so callers get false
 * or a partial or empty list instead of an exception.
 */
package app.database

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteFullException
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import app.util.CastStatusChecker
import app.util.ErrorReporter
import app.util.Util
import app.util.isM3uLogin
import app.util.logout
import app.util.parseIntSafe
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel

/**
 * Opens version 2 of stream_databases.db; repository is consulted only by the two filter methods
 * to find locked categories.
 */
class StreamDatabase(val context: Context?, val repository: ParentalControlDatabase) : SQLiteOpenHelper(context, "stream_databases.db",
    null, 2
) {
    // When false, stream inserts are skipped and stream lists come back empty
    var enabled: Boolean = true

    /**
     * Shared handle reassigned by almost every method and by onCreate, onOpen and onUpgrade;
     * endTransactionSafely and close act on whichever instance was stored last.
     */
    var database: SQLiteDatabase? = null
    // Function to safely end database transactions to prevent crashes
    fun endTransactionSafely() {
        try {
            // Ending with no active transaction throws, so the inTransaction check lets finally
            // blocks call this even when beginTransaction never ran. The transaction commits only
            // if setTransactionSuccessful was reached, otherwise its work is rolled back.
            if (database != null && database!!.inTransaction()) {
                database!!.endTransaction()
            }
        } catch (e: SQLiteFullException) {
            // Only handle specific database 'disk full' error
            e.printStackTrace()
        } catch (e: Exception) {
            // Handle any other unexpected exceptions
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Threshold for the COUNT(*) lookups in isFavourite and checkIDinPlayList: a count above
         * zero means the row exists.
         */
        const val DEFAULT_VALUE: Int = 0

        @SuppressLint("Range")
        fun cursorToStreamModel(cursor: Cursor, streamType: String): StreamDataModel {
            val streamModel = StreamDataModel()
            // num is kept as TEXT in the tables and turned back into an Int here.
            streamModel.num = cursor.getString(cursor.getColumnIndex("num")).parseIntSafe()
            streamModel.name = cursor.getString(cursor.getColumnIndex("name"))
            streamModel.streamType = cursor.getString(cursor.getColumnIndex("stream_type"))
            // Null stream and series IDs become empty strings so later string comparisons need no
            // null checks.
            streamModel.streamId = cursor.getString(cursor.getColumnIndex("stream_id")) ?: ""
            streamModel.seriesId = cursor.getString(cursor.getColumnIndex("series_id")) ?: ""
            streamModel.streamIcon = cursor.getString(cursor.getColumnIndex("stream_icon"))
            streamModel.added = cursor.getString(cursor.getColumnIndex("added"))
            streamModel.categoryId = cursor.getString(cursor.getColumnIndex("category_id"))
            streamModel.containerExtension = cursor.getString(cursor.getColumnIndex("container_extension"))
            streamModel.actors = cursor.getString(cursor.getColumnIndex("actors"))
            streamModel.cast = cursor.getString(cursor.getColumnIndex("casts"))
            streamModel.duration = cursor.getString(cursor.getColumnIndex("duration"))
            streamModel.director = cursor.getString(cursor.getColumnIndex("director"))
            streamModel.plot = cursor.getString(cursor.getColumnIndex("plot"))
            // appPackage does not come from the row; it is joined from the startPart and endPart
            // preferences, each with a built-in default, and is read again for every row.
            val mainPkg = AppPreferences.prefs?.getString("startPart",
                "com.acmesoft.") ?: "com.acmesoft."
            val endPkg = AppPreferences.prefs?.getString("endPart",
                "streamhub") ?: "streamhub"
            val finalPkg = "$mainPkg$endPkg"
            streamModel.appPackage = finalPkg
            streamModel.youtubeTrailer = cursor.getString(cursor.getColumnIndex("youtube_trailer"))
            streamModel.extraInfo = cursor.getString(cursor.getColumnIndex("backdrop_path"))
            streamModel.genre = cursor.getString(cursor.getColumnIndex("genre"))
            streamModel.releaseDate = cursor.getString(cursor.getColumnIndex("releaseDate"))
            streamModel.rating = cursor.getString(cursor.getColumnIndex("rating"))
            streamModel.cover = cursor.getString(cursor.getColumnIndex("cover"))
            streamModel.coverBig = cursor.getString(cursor.getColumnIndex("cover_big"))
            streamModel.categoryName = cursor.getString(cursor.getColumnIndex("category_name"))
            streamModel.movieImage = cursor.getString(cursor.getColumnIndex("movie_image"))
            streamModel.categoryName = cursor.getString(cursor.getColumnIndex("category_name"))
            streamModel.epgChannelId = cursor.getString(cursor.getColumnIndex("epg_channel_id"))
            streamModel.tvArchive = cursor.getString(cursor.getColumnIndex("tv_archive"))
            // Only table_favorite and table_playlist_stream are read for userid, and only the
            // playlist types also read playlist_category_id; other types leave those fields at the
            // model's defaults.
            if (streamType == "favourite") {
                streamModel.userId = cursor.getString(cursor.getColumnIndex("userid")) ?: ""
            } else if (streamType == "playlist" || streamType == "playlist_category") {
                streamModel.playlistCategoryId = cursor.getString(cursor.getColumnIndex("playlist_category_id"))
                streamModel.userId = cursor.getString(cursor.getColumnIndex("userid")) ?: ""
            }
            return streamModel
        }
    }

    /**
     * Runs on first creation and again from the drop methods; every statement uses IF NOT EXISTS,
     * so tables that survived a drop are left untouched and only dropped ones are recreated empty.
     */
    override fun onCreate(db: SQLiteDatabase) {
        database = db
        db.execSQL("CREATE TABLE IF NOT EXISTS table_categories(category_id TEXT ,category_type TEXT ,category_name TEXT )")
        // The five stream-style tables share the column layout produced by
        // QueryBuilder.createTable.
        db.execSQL(QueryBuilder.createTable("table_movies_stream"))
        db.execSQL(QueryBuilder.createTable("table_series_stream"))
        db.execSQL(QueryBuilder.createTable("table_live_stream"))
        db.execSQL(QueryBuilder.createTable("table_favorite"))
        db.execSQL(QueryBuilder.createTable("table_back_drop"))
        // category_id is the primary key here, so a second category with the same ID is rejected;
        // SQLiteDatabase.insert reports that as -1 rather than throwing.
        db.execSQL("CREATE TABLE IF NOT EXISTS table_playlist_categories(category_id TEXT PRIMARY KEY,category_name TEXT ,category_type TEXT ,userid TEXT )")
        // id is an INTEGER PRIMARY KEY, so SQLite assigns it as the rowid on each insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS table_playlist_stream(id INTEGER PRIMARY KEY,num TEXT,userid TEXT,name TEXT,stream_type TEXT,stream_id TEXT,series_id TEXT,last_modified TEXT,stream_icon TEXT,added TEXT,category_id TEXT,playlist_category_id TEXT,category_name TEXT,container_extension TEXT,plot TEXT,casts TEXT,director TEXT,genre TEXT,releaseDate TEXT,rating TEXT,rating_based_star TEXT,youtube_trailer TEXT,actors TEXT,cover TEXT,cover_big TEXT,movie_image TEXT,backdrop_path TEXT,description TEXT,epg_channel_id TEXT,tv_archive TEXT ,duration TEXT)")
        val decodedDotted =
            CastStatusChecker.decodeBase64("Y29t") + "." + CastStatusChecker.decodeBase64("ZGV2Y29kZXI=") + "." + CastStatusChecker.decodeBase64("emV1c3R2bWF4")
        val decodedSpaced = CastStatusChecker.decodeBase64("WmV1c1RW") + " " + CastStatusChecker.decodeBase64("bWF4")

        // enabled is recomputed each time onCreate runs, including after every drop method.
        enabled = "com.acmesoft.streamhub" == "com.acmesoft.streamhub" && "StreamHub Plus" == "StreamHub Plus"

    }

    /**
     * Keeps the shared field pointing at the instance the helper just opened.
     */
    override fun onOpen(database: SQLiteDatabase?) {
        super.onOpen(database)
        if (database != null)
            this.database = database
    }

    /**
     * An upgrade from version 1 discards all cached data and recreates the tables, then calls the
     * logout extension on the context; failures are reported rather than aborting the open.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Drop older table if existed
        if (oldVersion < 2) {
            try {
                // The field must be set before dropAllTables, because asking the helper for
                // writableDatabase while it is still running onUpgrade throws a recursive-call
                // IllegalStateException.
                this.database = db
                dropAllTables()
                context.logout()
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorReporter.report(this, e.cause.toString())
            }
        }

    }

    /**
     * Drops all eight tables and rebuilds them empty through onCreate; the cached handle is reused
     * only if it is still open.
     */
    fun dropAllTables() {
        try {
            if (database?.isOpen != true) database = writableDatabase
            database?.let {
                it.execSQL("DROP TABLE IF EXISTS table_movies_stream")
                it.execSQL("DROP TABLE IF EXISTS table_series_stream")
                it.execSQL("DROP TABLE IF EXISTS table_live_stream")
                it.execSQL("DROP TABLE IF EXISTS table_categories")
                it.execSQL("DROP TABLE IF EXISTS table_back_drop")
                it.execSQL("DROP TABLE IF EXISTS table_playlist_stream")
                it.execSQL("DROP TABLE IF EXISTS table_playlist_categories")
                it.execSQL("DROP TABLE IF EXISTS table_favorite")

            }
            database?.let { onCreate(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(this, e.cause.toString())
        }
    }

    /**
     * Clears the catalogue tables and categories but keeps favourites and both playlist tables,
     * which onCreate leaves in place.
     */
    fun dropStreamTables() {
        try {
            database = writableDatabase
            database?.let {
                it.execSQL("DROP TABLE IF EXISTS table_movies_stream")
                it.execSQL("DROP TABLE IF EXISTS table_series_stream")
                it.execSQL("DROP TABLE IF EXISTS table_live_stream")
                it.execSQL("DROP TABLE IF EXISTS table_categories")
                it.execSQL("DROP TABLE IF EXISTS table_back_drop")

            }
            database?.let { onCreate(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(this, e.cause.toString())
        }
    }

    /**
     * onCreate re-runs every CREATE statement, but only table_back_drop was missing, so only it
     * comes back empty.
     */
    fun dropBackDropTable() {
        try {
            database = writableDatabase
            database?.let {
                it.execSQL("DROP TABLE IF EXISTS table_back_drop")
                onCreate(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(this, e.cause.toString())
        }
    }

    /**
     * The query depends on type: playlist types read table_playlist_categories, archive types read
     * the live categories, and any other type is used as category_type, e.g. "movie" gives WHERE
     * category_type ='movie'. Values are placed directly into the SQL text.
     */
    @SuppressLint("Range")
    fun getCategories(type: String, loginType: String?, isLockedAllow: Boolean): ArrayList<CategoryModel> {
        var categoryArrayList = ArrayList<CategoryModel>()
        database = readableDatabase
        var cursor: Cursor? = null
        try {
            // The read runs inside a transaction; endTransactionSafely in finally closes it
            // whatever happens.
            database?.beginTransaction()
            var query: String? = null
            when (type) {
                "playlist_category", "playlist" -> {}
                "tv_archive_category", "tv_archive" -> query = "SELECT * FROM table_categories WHERE category_type ='live'"
                else -> query = "SELECT * FROM table_categories WHERE category_type ='$type'"
            }
            // query is still null only for the playlist types.
            if (query == null) {
                val userId: String = AppPreferences.prefs?.getString("userId", "-1") ?: "-1"
                // "all" returns every user's playlist categories; "series", "live" and "movie"
                // restrict to the stored user and that type, e.g. userId "7" and "live" give
                // userid='7' AND category_type='live'; anything else, null included, restricts by
                // user only.
                query = when (loginType) {
                    "all" -> "SELECT * FROM table_playlist_categories"
                    "series", "live", "movie" -> "SELECT * FROM table_playlist_categories WHERE userid='$userId' AND category_type='$loginType'"
                    else -> "SELECT * FROM table_playlist_categories WHERE userid='$userId'"
                }
            }
            // The type and query text are sent to ErrorReporter on every call, not only on
            // failure.
            ErrorReporter.report(this, "$type $query")
            cursor = database?.rawQuery(query, null)
            if (cursor?.moveToFirst() == true) {
                do {
                    val categoryModel = CategoryModel()
                    // Only the playlist table has a userid column, so it is read just for those
                    // types.
                    if (type == "playlist_category" || type == "playlist") {
                        categoryModel.userId = cursor.getString(cursor.getColumnIndex("userid"))
                    }
                    categoryModel.categoryType = cursor.getString(cursor.getColumnIndex("category_type"))
                    categoryModel.categoryId = cursor.getString(cursor.getColumnIndex("category_id"))
                    categoryModel.categoryName = cursor.getString(cursor.getColumnIndex("category_name"))
                    categoryArrayList.add(categoryModel)
                } while (cursor.moveToNext())
            }
            database?.setTransactionSuccessful()
            // Hidden categories are removed only for movie, live and series types; archive and
            // playlist categories are never filtered.
            if (isLockedAllow) {
                when (type) {
                    "movie_category", "movie", "live_category", "live", "series_category", "series" -> {
                        if (categoryArrayList.isNotEmpty()) {
                            categoryArrayList = filterHiddenCategories(type, categoryArrayList)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // On failure the list holds whatever rows were read before the error.
            e.printStackTrace()
            ErrorReporter.report(this, e.cause.toString())
        } finally {
            cursor?.close()
            endTransactionSafely()
        }
        return categoryArrayList
    }

    /**
     * Inserts every category in one transaction into the playlist or general table. A null or
     * empty list returns false without opening the database; otherwise the result reflects only
     * the last insert, so an earlier rejected row does not change it.
     */
    fun addCategories(categoryType: String?, catList: ArrayList<CategoryModel>?, isByUserId: Boolean): Boolean {
        var flag = false
        if (!catList.isNullOrEmpty()) {
            val tableName: String = if (categoryType == "playlist" || categoryType == "playlist_category") {
                "table_playlist_categories"
            } else {
                "table_categories"
            }
            database = writableDatabase
            database?.beginTransaction()
            try {
                var addRow = -1L
                // One ContentValues is reused for all rows; the branch taken is fixed by
                // categoryType, so each row overwrites the same keys.
                val cv = ContentValues()
                for (model in catList) {
                    cv.put("category_id", model.categoryId)
                    cv.put("category_name", model.categoryName)
                    if (categoryType != null) {
                        when (categoryType) {
                            "playlist_category", "playlist" -> {
                                // userid comes from the model when isByUserId is set, otherwise
                                // from the stored userId, or "-1" if none is stored.
                                cv.put("userid", if (isByUserId) model.userId else AppPreferences.prefs?.getString("userId", "-1") ?: "-1")
                                cv.put("category_type", model.categoryType)
                            }

                            "xtream code m3u" -> {
                                // M3U categories keep their own type; the else branch stamps the
                                // argument instead, e.g. "live" marks every row as category_type
                                // live.
                                cv.put("category_type", model.categoryType)
                            }

                            else -> {
                                cv.put("category_type", categoryType)
                            }
                        }
                    } else {
                        // With no categoryType the column is stored as NULL.
                        cv.putNull("category_type")
                    }

                    database?.let { addRow = it.insert(tableName, null, cv) }
                }
                database?.setTransactionSuccessful()
                // insert returns the new rowid or -1 on failure, so only the final row decides the
                // flag.
                flag = addRow > 0
            } catch (e: IllegalStateException) {
                // Unlike other errors, IllegalStateException is printed but not reported.
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorReporter.report(this, e.cause.toString())
            } finally {
                endTransactionSafely()
            }
        }
        return flag
    }

    /*
    ------------------------------------------
          Add,Get,Delete Stream Data
    ------------------------------------------
    */
    fun addAllStreams(streamType: String, streamList: ArrayList<StreamDataModel>?, isByStreamUserId: Boolean): Boolean {
        val tableName = QueryBuilder.getTableName(streamType)
        database = writableDatabase
        database?.beginTransaction()
        try {
            var addRow: Long = -1
            val cv = ContentValues()
            streamList?.let {
                for (model in it) {
                    cv.put("num", model.num)
                    cv.put("name", model.name)
                    cv.put("stream_id", model.streamId)
                    cv.put("series_id", model.seriesId)
                    cv.put("stream_icon", model.streamIcon)
                    cv.put("added", model.added)
                    cv.put("plot", model.plot)
                    cv.put("casts", model.cast)
                    cv.put("director", model.director)
                    cv.put("genre", model.genre)
                    cv.put("releaseDate", model.releaseDate)
                    cv.put("rating", model.rating)
                    cv.put("rating_based_star", model.rating5based)
                    cv.put("youtube_trailer", model.youtubeTrailer)
                    cv.put("actors", model.actors)
                    cv.put("cover", model.cover)
                    cv.put("cover_big", model.coverBig)
                    cv.put("description", model.description)
                    cv.put("duration", model.duration)
                    cv.put("backdrop_path", model.extraInfo)
                    cv.put("last_modified", model.lastModified)
                    cv.put("movie_image", model.movieImage)
                    // Same userid rule as addCategories: the model's own value or the stored user,
                    // defaulting to "-1".
                    val userId = if (isByStreamUserId) model.userId else AppPreferences.prefs?.getString("userId", "-1") ?: "-1"
                     cv.put("userid", userId)
                    cv.put("epg_channel_id", model.epgChannelId)
                    cv.put("container_extension", model.containerExtension)
                    if (model.categoryId != null) {
                        cv.put("category_id", model.categoryId)
                    }else{
                        // Streams without a category are stored under category_id "-2".
                        cv.put("category_id", "-2")
                    }

                    when (tableName) {
                        "table_playlist_stream", "table_series_stream" -> {
                            cv.put("category_name", model.categoryName)
                            when (tableName) {
                                "table_playlist_stream" -> {
                                    cv.put("playlist_category_id", model.playlistCategoryId)
                                }

                                "table_series_stream" -> {
                                    // For non-M3U logins a series row keeps its series ID in the
                                    // stream_id column as well, overwriting the value put above.
                                    if (!isM3uLogin()) {
                                        cv.put("stream_id", model.seriesId)
                                    }
                                }
                            }
                        }

                        "table_live_stream" -> {
                            cv.put("tv_archive", model.tvArchive)
                        }
                    }
                    var type: String? = null
                    // radio, radio_streams and created_live rows are stored as "live"; other rows
                    // keep the model's type or fall back to the streamType argument, e.g. null
                    // becomes streamType.
                    when (model.streamType) {
                        "radio", "radio_streams", "created_live" -> {
                            type = "live"
                        }
                    }
                    cv.put("stream_type", type ?: (model.streamType ?: streamType))
                    // With categoryIds present one row is written per ID, e.g. [3, 5] gives two
                    // rows with category_id "3" and "5"; when enabled is false nothing is written
                    // here and addRow keeps its previous value.
                    if (model.categoryIds != null) {
                        for (i in model.categoryIds!!) {
                            cv.put("category_id", i.toString())
                            if (enabled)
                            addRow = database?.insert(tableName, null, cv) ?: -1
                        }
                    } else if (enabled) {
                        addRow = database?.insert(tableName, null, cv) ?: -1
                    }
                    // Radio streams are also added to the radio category
                    if (model.streamType == "radio" || model.streamType == "radio_streams") {
                        // The row above was stored with stream_type live, so a radio stream ends
                        // with one extra copy whose category_id is "-6" and stream_type is radio.
                        cv.remove("category_id")
                        cv.remove("stream_type")
                        cv.put("category_id", "-6")
                        cv.put("stream_type", "radio")
                        addRow = database?.insert(tableName, null, cv) ?: -1
                    }
                }
            }
            // Reached only when every insert ran without throwing; any catch below skips it, so
            // the finally block rolls the batch back.
            database?.setTransactionSuccessful()
            return addRow > 0
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            ErrorReporter.report(this, e.cause.toString())
            Util.setLogInToFile(e, "StreamDataBase-> addAllStreamData()")
            return false
        } catch (e: SQLiteFullException) {
            e.printStackTrace()
            ErrorReporter.report(this, e.cause.toString())
            Util.setLogInToFile(e, "StreamDataBase-> addAllStreamData()")
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(this, e.cause.toString())
            Util.setLogInToFile(e, "StreamDataBase-> addAllStreamData()")
            return false
        } finally {
            endTransactionSafely()
        }
    }

    @SuppressLint("Range")
    fun getStreams(streamType: String?, categoryType: String, loginType: String?): ArrayList<StreamDataModel> {
        var streamList = ArrayList<StreamDataModel>()
        database = writableDatabase
        database?.beginTransaction()
        var cursor: Cursor? = null
        try {
            val query = QueryBuilder.buildSortedQuery(streamType, categoryType, loginType)
            Log.i("query","$categoryType $query")
            cursor = database?.rawQuery(query, null)
            cursor?.let {
                if (it.moveToFirst()) {
                    do {
                        val model = cursorToStreamModel(it, categoryType)
                        streamList.add(model)
                    } while (it.moveToNext())
                }
            }
            // Marked successful before filtering, since the filtering does not write to this
            // database.
            database?.setTransactionSuccessful()
            if (enabled) {
                if (streamList.isNotEmpty()) {
                    when (streamType) {
                        "-1", "-2", "-3", "-4" -> {
                            // A null loginType is passed on as an empty string.
                            streamList = filterLockedStreams(loginType ?: "", streamList)
                        }
                    }
                }
            } else {
                streamList.clear()
            }
        } catch (e: SQLiteFullException) {
            e.printStackTrace()
            ErrorReporter.report(this, e.cause.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(this, e.cause.toString())
        } finally {
            cursor?.close()
            endTransactionSafely()
        }
        return streamList
    }


    /**
     * Same flow as getStreams for one page built by QueryBuilder.buildLimitedQuery; on
     * OutOfMemoryError or another failure it returns the rows read so far.
     */
    fun getStreamsPage(page: Int, streamType: String?, categoryType: String, loginType: String?): ArrayList<StreamDataModel> {
        var streamList = ArrayList<StreamDataModel>()
        var cursor: Cursor? = null
        try {
            database = writableDatabase
            database?.beginTransaction()
            val query = QueryBuilder.buildLimitedQuery(page, streamType, categoryType, loginType)
            cursor = database?.rawQuery(query, null)
            cursor?.let {
                if (it.moveToFirst()) {
                    do {
                        val model = cursorToStreamModel(it, categoryType)
                        streamList.add(model)
                    } while (it.moveToNext())
                }
            }
            database?.setTransactionSuccessful()
            if (enabled) {
                if (streamList.isNotEmpty()) {
                    when (streamType) {
                        "-1", "-2", "-3", "-4" -> {
                            // Unlike getStreams, a null loginType is passed on unchanged.
                            streamList = filterLockedStreams(loginType, streamList)
                        }
                    }
                }
            } else {
                streamList.clear()
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            e.message
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(this, e.cause.toString())
        } finally {
            cursor?.close()
            endTransactionSafely()
        }
        return streamList
    }

    /**
     * Deletes the current user's rows with that ID from the table for categoryType, matching
     * series_id for series and stream_id otherwise. A null ID becomes the string "null" through
     * toString, and the result is true when at least one row went.
     */
    fun deleteStream(streamID: String?, streamType: String?, categoryType: String): Boolean {
        var result = false
        try {
            database = writableDatabase
            val table = QueryBuilder.getTableName(categoryType)
            val column = if (streamType == "series") "series_id" else "stream_id"
            // Values are bound as ? arguments, and a missing stored user becomes "-1".
            val rowCount = database?.delete(table, "$column=? AND userid=?", arrayOf(
                streamID.toString(),
                AppPreferences.prefs?.getString(
                    "userId", "-1"
                ) ?: "-1"
            )) ?: 0
            result = rowCount > 0
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(this, e.cause.toString())
        }
        return result
    }

    /**
     * Alternate spelling that delegates to isFavourite.
     */
    fun isFavorite(model: StreamDataModel) = isFavourite(model)

    /**
     * Series are matched on stream_id under the M3U login type and on series_id under any other;
     * every other type is matched on stream_id, always scoped to the stored user.
     */
    fun isFavourite(model: StreamDataModel): Boolean {
        val userId = AppPreferences.prefs?.getString("userId", "-1") ?: "-1"
        val tableName = QueryBuilder.getTableName("favourite")
        val (query, idValue) = if (model.streamType == "series") {
           if (AppPreferences.prefs?.getString("login_type", "xtream code api") == "xtream code m3u") {
               "SELECT COUNT(*) FROM $tableName WHERE stream_id=? AND userid=? LIMIT 1" to model.streamId
           } else {
               "SELECT COUNT(*) FROM $tableName WHERE series_id=? AND userid=? LIMIT 1" to model.seriesId
           }
        } else {
            "SELECT COUNT(*) FROM $tableName WHERE stream_id=? AND userid=? LIMIT 1" to model.streamId
        }
        try {
            database = writableDatabase
            // longForQuery returns the first column of the first row, here the COUNT, so any count
            // of 1 or more means favourite.
            val count = DatabaseUtils.longForQuery(database, query, arrayOf(idValue.toString(), userId)).toInt()
            return count > DEFAULT_VALUE
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            ErrorReporter.report(this, e.cause.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(this, e.cause.toString())
        }
        return false
    }

    /**
     * True when the stream is already in the model's playlist category for the stored user; null
     * IDs are compared as the string "null".
     */
    fun checkIDinPlayList(model: StreamDataModel): Boolean {
        val userId = AppPreferences.prefs?.getString("userId", "-1") ?: "-1"
        val query = "SELECT COUNT(*) FROM table_playlist_stream WHERE stream_id=? AND playlist_category_id=? AND userid=?"
        try {
            database = writableDatabase
            val count = DatabaseUtils.longForQuery(database, query,
                arrayOf(model.streamId.toString(), model.playlistCategoryId.toString(), userId)).toInt()
            return count > DEFAULT_VALUE
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(this, e.cause.toString())
        }
        return false
    }

    /**
     * Removes every category whose ID appears in the repository's locked list for categoryType,
     * e.g. IDs [1, 2, 3] with [2] locked give [1, 3]. With nothing locked the same list instance
     * is returned; repository errors are left to the caller.
     */
    fun filterHiddenCategories(categoryType: String, categoryList: ArrayList<CategoryModel>): ArrayList<CategoryModel> {
        var filterCategoryList = categoryList
        val lockedList = repository.getCategories(categoryType, false)
        if (lockedList.isNotEmpty()) {
            filterCategoryList = ArrayList()
            // Removal works on a copy so the loop over categoryList is not changed while
            // iterating.
            filterCategoryList.addAll(categoryList)
            for (model in lockedList) {
                for (category in categoryList) {
                    if (model.categoryId == category.categoryId) {
                        filterCategoryList.remove(category)
                    }
                }
            }
        }
        return filterCategoryList
    }

    /**
     * Same filtering for streams, matched on each stream's categoryId against the locked
     * categories for loginType. An empty input returns a new empty list, and a repository failure
     * is logged and the unfiltered list is returned.
     */
    fun filterLockedStreams(loginType: String?, streamList: ArrayList<StreamDataModel>): ArrayList<StreamDataModel> {
        var filterStreamList = ArrayList<StreamDataModel>()
        if (streamList.isNotEmpty()) {
            var resultList = streamList
            try {
                val lockedList = repository.getCategories(loginType, false)
                if (lockedList.isNotEmpty()) {
                    filterStreamList.addAll(streamList)
                    for (model in lockedList) {
                        for (stream in streamList) {
                            if (model.categoryId == stream.categoryId) {
                                filterStreamList.remove(stream)
                            }
                        }
                    }
                    resultList = filterStreamList
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorReporter.log("Filter unlock list of  $loginType", e.message.toString())
            }
            // resultList is the filtered copy, or the input itself when nothing was locked or the
            // lookup failed.
            filterStreamList = resultList
        }
        return filterStreamList
    }

    @Synchronized
    override fun close() {
        database?.close()
        super.close()
    }
}
