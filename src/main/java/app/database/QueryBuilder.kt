/*
 * Builds SQL query strings for the stream, favourite, playlist, recent-watch and backdrop tables
 * from a section id, a type name and a sort code. Each builder first escapes the section id with
 * escapeLiteral and maps the type to a table with getTableName. The sorted and limited builders
 * also read a sort code through getSortOrder, then pick a fixed template by type, section id and
 * code. Section id "-1" means no category filter, "all" drops the user filter where it is handled,
 * and "-3" switches to favourites. createTable returns one column layout for any table name,
 * including every column these queries filter and sort on.
 */
package app.database

/**
 * Holds no state of its own: each call reads AppPreferences when it runs, so a changed sort or
 * user preference shows up in the next query built, and earlier strings are unaffected.
 */
object QueryBuilder {

    /**
     * Returns a query for at most four rows of one section, with no ORDER BY, so the database
     * picks which four. sectionName chooses the table or filter. boxName only matters for
     * favourites, where "live", "series" or "movie" narrows stream_type, and any other value,
     * including the default empty string, returns favourites of every type for the current user.
     */
    fun buildPreviewQuery(sectionId: String?, sectionName: String, boxName: String = ""): String {
        // Shadowing the parameter means every later template uses the escaped copy, so "kid's"
        // becomes "kid''s" inside the quotes. A null id stays null, never equals "-1", and a
        // Kotlin template prints it as the text null.
        val sectionId = escapeLiteral(sectionId)
        return when (sectionName) {
            "favourite" -> {
                // The three named cases produce the same text with stream_type='$boxName'. Only
                // the else case drops the stream_type condition.
                when (boxName) {
                    "live" ->
                        "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$boxName' LIMIT 4"
                    "series" ->
                        "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$boxName' LIMIT 4"
                    "movie" ->
                        "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$boxName' LIMIT 4"
                    else ->
                        "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' LIMIT 4"
                }
            }

            "tv_archive" -> {
                // "-1" lists archive channels from every category. This preview and
                // buildCountQuery only exclude NULL epg_channel_id, while buildSortedQuery also
                // excludes the empty string, so the three can disagree on rows whose
                // epg_channel_id is ''.
                if (sectionId == "-1") {
                    "SELECT * FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL LIMIT 4"
                } else {
                    "SELECT * FROM table_live_stream WHERE category_id='${sectionId}' AND tv_archive='1' AND epg_channel_id IS NOT NULL LIMIT 4"
                }
            }

            "playlist" -> {
                "SELECT * FROM table_playlist_stream WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND playlist_category_id='$sectionId' LIMIT 4"
            }

            else -> {
                // Reached for any sectionName not matched above. getTableName picks the table, so
                // "live" reads table_live_stream and "movie" or any unknown name reads
                // table_movies_stream. The return exits the function directly with the same string
                // the when would yield.
                if (sectionId == "-1") {
                    return "SELECT * FROM ${getTableName(sectionName)} LIMIT 4"
                } else {
                    // Any id other than "-1" becomes a category filter, so an unknown category
                    // gives an empty result, not an error.
                    return "SELECT * FROM ${getTableName(sectionName)} WHERE category_id='${sectionId}' LIMIT 4"
                }
            }
        }
    }

    /**
     * Returns a full, unlimited list with the user's sort applied. The sort code comes from
     * streamType, not type. For example, type "movie" with the default streamType "" makes
     * getSortOrder return "0" and takes the template with no ORDER BY. Passing streamType "movie"
     * reads VODSort, default "1", and gives ORDER BY added DESC.
     */
    fun buildSortedQuery(sectionId: String?, type: String, streamType: String? = ""): String {
        val sectionId = escapeLiteral(sectionId)
        // A null streamType is treated as "", which getSortOrder maps to "0" without reading
        // preferences.
        val sortOrder = getSortOrder(streamType ?: "")
        // Computed for every call but only used by the final else branch. The other branches name
        // their tables literally.
        val tableName = getTableName(type)
        // Sort code "1" means newest first. Series rows use last_modified for this and every other
        // table uses added. Example: type "series", sectionId "12", code "1" gives "SELECT * FROM
        // table_series_stream WHERE category_id='12' ORDER BY last_modified DESC ".
        val dateColumn = if (type == "series") "last_modified" else "added"


        return when (type) {
            "favourite" -> {
                // "all" is checked before any sort code is used and returns favourites of every
                // user and every stream type, newest id first.
                if (streamType == "all") {
                    return "SELECT * FROM table_favorite ORDER BY id  DESC"
                }

                // Here the code depends on streamType: "live" reads LiveSort (default "0"), while
                // "series" and "movie" read SeriesSort and VODSort (default "1"). Any code outside
                // 1 to 5 falls back to id DESC, so favourites always get a defined order. In these
                // templates code "1" also means id DESC, not a date column.
                when (streamType) {
                    "live" ->   return when (sortOrder) {
                        "1" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY id DESC"
                        "2" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY name ASC"
                        "3" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY name DESC"
                        "4" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY cast(num as REAL) ASC"
                        "5" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY cast(num as REAL) DESC"
                        else -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY id DESC"
                    }
                    "series" ->  return when (sortOrder) {
                        "1" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY id DESC"
                        "2" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY name ASC"
                        "3" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY name DESC"
                        "4" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY cast(num as REAL) ASC"
                        "5" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY cast(num as REAL) DESC"
                        else -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY id DESC"
                    }
                    "movie" ->  return when (sortOrder) {
                        "1" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY id DESC"
                        "2" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY name ASC"
                        "3" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY name DESC"
                        "4" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY cast(num as REAL) ASC"
                        "5" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY cast(num as REAL) DESC"
                        else -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY id DESC"
                    }

                    else ->  return when (sortOrder) {
                        "1" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY id DESC"
                        "2" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY name ASC"
                        "3" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY name DESC"
                        "4" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY cast(num as REAL) ASC"
                        "5" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY cast(num as REAL) DESC"
                        else -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY id DESC"
                    }
                }
            }



            "recent_watch_movie" -> {
                // "all" returns every user's recent movie watches. Any other sectionId, including
                // "-1" and null, limits rows to the current userid. The sort code is ignored, so
                // rows always come newest id first.
                if (sectionId == "all") {
                    return "SELECT * FROM table_recent_watches ORDER BY id DESC"
                } else {
                    return "SELECT * FROM table_recent_watches WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY id DESC"
                }
            }

            "recent_watch_series" -> {
                // Same rule as the movie branch, applied to table_series_recent_watch.
                if (sectionId == "all") {
                    return "SELECT * FROM table_series_recent_watch ORDER BY id DESC"
                } else {
                    return "SELECT * FROM table_series_recent_watch WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY id DESC"
                }
            }

            "tv_archive" -> {
                // An archive row needs tv_archive='1' and an epg_channel_id that is neither NULL
                // nor empty. A caller passing streamType "tv_archive" or "live" gets LiveSort,
                // whose default "0" lands on the template with no ORDER BY.
                if (sectionId == "-1") {
                    return when (sortOrder) {
                        "1" -> "SELECT * FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!='' ORDER BY  added DESC"
                        "2" -> "SELECT * FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!='' ORDER BY  name ASC"
                        "3" -> "SELECT * FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!='' ORDER BY  name DESC"
                        "4" -> "SELECT * FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!='' ORDER BY  cast(num as REAL) ASC"
                        "5" -> "SELECT * FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!='' ORDER BY  cast(num as REAL) DESC"
                        else -> "SELECT * FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!=''"
                    }
                } else {
                    // Same filters as above, plus a category condition. The extra spaces some
                    // templates carry before ORDER BY or at the end do not change the SQL.
                    return when (sortOrder) {
                        "1" -> "SELECT * FROM table_live_stream WHERE category_id='$sectionId' AND tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!=''  ORDER BY  added DESC "
                        "2" -> "SELECT * FROM table_live_stream WHERE category_id='$sectionId' AND tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!=''  ORDER BY  name ASC "
                        "3" -> "SELECT * FROM table_live_stream WHERE category_id='$sectionId' AND tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!='' ORDER BY  name DESC "
                        "4" -> "SELECT * FROM table_live_stream WHERE category_id='$sectionId' AND tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!='' ORDER BY  cast(num as REAL) ASC "
                        "5" -> "SELECT * FROM table_live_stream WHERE category_id='$sectionId' AND tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!='' ORDER BY  cast(num as REAL) DESC "
                        else -> "SELECT * FROM table_live_stream WHERE category_id='$sectionId' AND tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!=''"
                    }
                }
            }


            "playlist" -> {
                // "all" returns every playlist row of every user. Other ids keep the userid
                // filter.
                if (sectionId == "all") {
                    return "SELECT * FROM table_playlist_stream ORDER BY id DESC"
                } else {
                    // Playlist ordering offers only codes 1 to 3. Codes "4" and "5", which sort by
                    // num elsewhere, fall back here to id DESC like any unknown code.
                    if (sectionId == "-1") {
                        return when (sortOrder) {
                            "1" -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY id DESC"
                            "2" -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY name ASC"
                            "3" -> "SELECT * FROM table_playlist_stream  WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY name DESC"
                            else -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY id DESC"
                        }
                    } else {
                        // Playlist categories are matched on playlist_category_id rather than
                        // category_id, unlike the stream tables.
                        return when (sortOrder) {
                            "1" -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND playlist_category_id='${sectionId}' ORDER BY id DESC"
                            "2" -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND playlist_category_id='${sectionId}' ORDER BY name ASC"
                            "3" -> "SELECT * FROM table_playlist_stream  WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND playlist_category_id='${sectionId}' ORDER BY name DESC"
                            else -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND playlist_category_id='${sectionId}' ORDER BY id DESC"
                        }
                    }
                }
            }

            "backdrop" -> return "SELECT * FROM table_back_drop"

            else -> {
                // Handles every remaining type through tableName. Codes "4" and "5" cast num to
                // REAL because all columns are TEXT: as text "10" would sort between "1" and "2",
                // but as REAL it sorts after "9". Code "0" or any unknown code uses the template
                // with no ORDER BY.
                if (sectionId == "-1") {
                    return when (sortOrder) {
                        "1" -> "SELECT * FROM $tableName ORDER BY $dateColumn DESC"
                        "2" -> "SELECT * FROM $tableName ORDER BY name ASC"
                        "3" -> "SELECT * FROM $tableName ORDER BY name DESC"
                        "4" -> "SELECT * FROM $tableName ORDER BY cast(num as REAL) ASC "
                        "5" -> "SELECT * FROM $tableName ORDER BY cast(num as REAL) DESC "
                        else -> "SELECT * FROM $tableName "
                    }
                } else if (sectionId == "-3") {
                    // "-3" lists the user's favourites of this stream type
                    return when (sortOrder) {
                        "1" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$type' ORDER BY id  DESC"
                        "2" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$type' ORDER BY name  ASC"
                        "3" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$type' ORDER BY name  DESC"
                        "4" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$type' ORDER BY  cast(num as REAL) ASC "
                        "5" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$type' ORDER BY  cast(num as REAL) DESC "
                        else -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$type' ORDER BY id  DESC"
                    }
                }
                else {
                    // Any other id, including ones that match no category, becomes a category_id
                    // filter on the type's table, with the same five sort codes as the unfiltered
                    // case.
                    return when (sortOrder) {
                        "1" -> "SELECT * FROM $tableName WHERE category_id='$sectionId' ORDER BY $dateColumn DESC "
                        "2" -> "SELECT * FROM $tableName WHERE category_id='$sectionId' ORDER BY name ASC "
                        "3" -> "SELECT * FROM $tableName WHERE category_id='$sectionId' ORDER BY name DESC "
                        "4" -> "SELECT * FROM $tableName WHERE category_id='$sectionId' ORDER BY cast(num as REAL) ASC "
                        "5" -> "SELECT * FROM $tableName WHERE category_id='$sectionId' ORDER BY cast(num as REAL) DESC "
                        else -> "SELECT * FROM $tableName WHERE category_id='$sectionId'"
                    }
                }
            }
        }
    }

    // Sort codes: 1 newest first, 2 name ascending, 3 name descending, 4 number ascending, 5 number descending
    fun getSortOrder(type: String): String{
        // Maps a type to the preference key holding its sort code. Movie, series and the movie and
        // series category types default to "1" (newest first). Live, episodes, tv_archive,
        // favourites and playlists default to "0", which the builders treat as no ORDER BY or id
        // DESC. tv_archive shares LiveSort with live. An unknown type returns "0" without touching
        // preferences, and null prefs fall back to the same defaults.
        return when (type) {
            "movie" -> AppPreferences.prefs?.getString("VODSort", "1") ?: "1"         // VODSort
            "series" -> AppPreferences.prefs?.getString("SeriesSort", "1") ?: "1"     // SeriesSort
            "live" -> AppPreferences.prefs?.getString("LiveSort", "0") ?: "0"        // LiveSort
            "type_EPISODE" -> AppPreferences.prefs?.getString("episodeSort", "0") ?: "0"
            "tv_archive" -> AppPreferences.prefs?.getString("LiveSort", "0") ?: "0"  // LiveSort
            "favourite" -> AppPreferences.prefs?.getString("favoriteSort", "0") ?: "0"  // favoriteSort
            "playlist" -> AppPreferences.prefs?.getString("playListSubCatSort", "0") ?: "0"
            "series_category" -> AppPreferences.prefs?.getString("seriesCatSort", "1") ?: "1"
            "movie_category" -> AppPreferences.prefs?.getString("movieCatSort", "1") ?: "1"  // movie_category
            "live_category" -> AppPreferences.prefs?.getString("liveCatSort", "0") ?: "0"  // live_category
            "playlist_category" -> AppPreferences.prefs?.getString("playListCatSort", "0") ?: "0"
            else -> "0" // default
        }
    }

    /**
     * Returns a CREATE TABLE statement with the same columns for whatever name it is given. id is
     * the integer primary key used by the id DESC orderings. Every other column is TEXT, which is
     * why the queries compare tv_archive with the string '1' and cast num to REAL. IF NOT EXISTS
     * makes repeat calls do nothing on an existing table, and they also leave its existing columns
     * unchanged.
     */
    fun createTable(songTABLENAME: String): String {
        val crtable =
            "CREATE TABLE IF NOT EXISTS $songTABLENAME(id INTEGER PRIMARY KEY,num TEXT,userid TEXT,name TEXT," +
                    "stream_type TEXT,stream_id TEXT,series_id TEXT,last_modified TEXT,stream_icon TEXT,added TEXT," +
                    "category_id TEXT,category_name TEXT,container_extension TEXT,plot TEXT,casts TEXT," +
                    "director TEXT,genre TEXT,releaseDate TEXT,rating TEXT,rating_based_star TEXT," +
                    "youtube_trailer TEXT,actors TEXT,cover TEXT,cover_big TEXT,movie_image TEXT,backdrop_path TEXT," +
                    "description TEXT,epg_channel_id TEXT,tv_archive TEXT ,duration TEXT)"
        return crtable
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private fun escapeLiteral(value: String?): String? = value?.replace("'", "''")

    /**
     * "live", "radio_streams" and "radio" share table_live_stream. "recent_added_movie" maps to
     * table_recent_watches. Any name not listed, including "movie", falls to table_movies_stream,
     * so a new content type needs its own entry here to get its own table.
     */
    fun getTableName(type: String): String {
        return when (type) {
            "live", "radio_streams", "radio" -> "table_live_stream"
            "series" -> "table_series_stream"
            "playlist" -> "table_playlist_stream"
            "favourite" -> "table_favorite"
            "recent_added_movie" -> "table_recent_watches"
            "backdrop" -> "table_back_drop"
            else -> "table_movies_stream"  // default case
        }
    }

    /**
     * Works like buildSortedQuery and appends LIMIT count, but reads the sort code from type
     * rather than streamType. Example: count 10, type "live", sectionId "-1" and LiveSort "4" give
     * "SELECT * FROM table_live_stream  ORDER BY cast(num as REAL) ASC LIMIT 10". A count of 0
     * yields a query that returns no rows.
     */
    fun buildLimitedQuery(count: Int, sectionId: String?, type: String, streamType: String? = ""): String {
        // Escaped in the same way as the other builders, so quotes in a category id stay inside
        // the category_id or playlist_category_id literal.
        val sectionId = escapeLiteral(sectionId)
        val sortOrder = getSortOrder(type)
        val tableName = getTableName(type)
        val dateColumn = if (type == "series") "last_modified" else "added"
        return when (type) {
            "favourite" -> {
                // Because type is "favourite", all four branches sort by favoriteSort, whatever
                // streamType is. Unlike buildSortedQuery, there is no "all" case here, so every
                // branch keeps the userid filter.
                when (streamType) {
                    "live" ->   return when (sortOrder) {
                        "1" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY id DESC LIMIT $count"
                        "2" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY name ASC LIMIT $count"
                        "3" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY name DESC LIMIT $count"
                        "4" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY cast(num as REAL) ASC LIMIT $count"
                        "5" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY cast(num as REAL) DESC LIMIT $count"
                        else -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY id DESC LIMIT $count"
                    }
                    "series" ->  return when (sortOrder) {
                        "1" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY id DESC LIMIT $count"
                        "2" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY name ASC LIMIT $count"
                        "3" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY name DESC LIMIT $count"
                        "4" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY cast(num as REAL) ASC LIMIT $count"
                        "5" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY cast(num as REAL) DESC LIMIT $count"
                        else -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY id DESC LIMIT $count"
                    }
                    "movie" ->  return when (sortOrder) {
                        "1" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY id DESC LIMIT $count"
                        "2" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY name ASC LIMIT $count"
                        "3" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY name DESC LIMIT $count"
                        "4" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY cast(num as REAL) ASC LIMIT $count"
                        "5" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY cast(num as REAL) DESC LIMIT $count"
                        else -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$streamType' ORDER BY id DESC LIMIT $count"
                    }
                    else ->  return when (sortOrder) {
                        "1" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY id  DESC LIMIT $count"
                        "2" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY name  ASC LIMIT $count"
                        "3" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY name  DESC LIMIT $count"
                        "4" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY cast(num as REAL) ASC LIMIT $count"
                        "5" -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY cast(num as REAL) DESC LIMIT $count"
                        else -> "SELECT * FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY id  DESC LIMIT $count"
                    }
                }
            }


            "playlist" -> {

                // "-1" means every playlist category of the current user. As in buildSortedQuery,
                // only codes 1 to 3 are distinct and the rest fall back to id DESC.
                if (sectionId == "-1") {
                    return when (sortOrder) {
                        "1" -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY id DESC LIMIT $count"
                        "2" -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY name ASC LIMIT $count"
                        "3" -> "SELECT * FROM table_playlist_stream  WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY name DESC LIMIT $count"
                        else -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY id DESC LIMIT $count"
                    }
                } else {
                    // Filters on playlist_category_id, and the user filter still applies.
                    return when (sortOrder) {
                        "1" -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND playlist_category_id='${sectionId}' ORDER BY id DESC LIMIT $count"
                        "2" -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND playlist_category_id='${sectionId}' ORDER BY name ASC LIMIT $count"
                        "3" -> "SELECT * FROM table_playlist_stream  WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND playlist_category_id='${sectionId}' ORDER BY name DESC LIMIT $count"
                        else -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND playlist_category_id='${sectionId}' ORDER BY id DESC LIMIT $count"
                    }
                }
            }

            "backdrop" -> return "SELECT * FROM table_back_drop"

            else -> {
                // Unfiltered table listing. Code "1" sorts by the date column chosen above, and an
                // unknown code keeps only the LIMIT.
                if (sectionId == "-1") {
                    return when (sortOrder) {
                        "1" -> "SELECT * FROM $tableName ORDER BY $dateColumn DESC LIMIT $count"
                        "2" -> "SELECT * FROM $tableName ORDER BY name ASC LIMIT $count"
                        "3" -> "SELECT * FROM $tableName  ORDER BY name DESC LIMIT $count"
                        "4" -> "SELECT * FROM $tableName  ORDER BY cast(num as REAL) ASC LIMIT $count"
                        "5" -> "SELECT * FROM $tableName  ORDER BY cast(num as REAL) DESC LIMIT $count"
                        else -> "SELECT * FROM $tableName LIMIT $count"
                    }
                } else {
                    // Category-filtered listing with the same code-to-ORDER-BY mapping as the
                    // unfiltered case, each template ending in the same LIMIT.
                    return when (sortOrder) {
                        "1" -> "SELECT * FROM $tableName WHERE category_id='$sectionId' ORDER BY  $dateColumn DESC LIMIT $count"
                        "2" -> "SELECT * FROM $tableName WHERE category_id='$sectionId' ORDER BY  name ASC LIMIT $count"
                        "3" -> "SELECT * FROM $tableName WHERE category_id='$sectionId' ORDER BY  name DESC LIMIT $count"
                        "4" -> "SELECT * FROM $tableName WHERE category_id='$sectionId' ORDER BY  cast(num as REAL) ASC LIMIT $count"
                        "5" -> "SELECT * FROM $tableName WHERE category_id='$sectionId' ORDER BY  cast(num as REAL) DESC LIMIT $count"
                        else -> "SELECT * FROM $tableName WHERE category_id='$sectionId' LIMIT $count"
                    }
                }

            }
        }
    }

    /**
     * Uses the same branch choices and filters as buildPreviewQuery, with SELECT COUNT(*) instead
     * of LIMIT 4, so a section's total matches the set its preview draws from. The result is one
     * row with one column.
     */
    fun buildCountQuery(sectionId: String?, sectionName: String, boxName: String = ""): String {
        val sectionId = escapeLiteral(sectionId)
        // Only the else branch uses this. Favourites, archive and playlists name their tables
        // directly.
        val tableName = getTableName(sectionName)
        return when (sectionName) {
            "favourite" -> {
                when (boxName) {
                    "live" ->
                        "SELECT COUNT(*) FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$boxName'"
                    "series" ->
                        "SELECT COUNT(*) FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$boxName'"
                    "movie" ->
                        "SELECT COUNT(*) FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$boxName'"
                    else ->
                        "SELECT COUNT(*) FROM table_favorite WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}'"
                }
            }
            "tv_archive" -> {
                // "-1" counts archive channels in every category. Like the preview, this only
                // excludes NULL epg_channel_id.
                if (sectionId == "-1") {
                    "SELECT COUNT(*) FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL"
                } else {
                    "SELECT COUNT(*) FROM table_live_stream WHERE category_id='${sectionId}' AND tv_archive='1' AND epg_channel_id IS NOT NULL"
                }
            }
            "playlist" -> {
                "SELECT COUNT(*) FROM table_playlist_stream WHERE userid='${AppPreferences.prefs?.getString("userId", "-1") ?: "-1"}' AND playlist_category_id='$sectionId'"
            }
            else -> {
                // As in the preview, "-1" counts the whole table and any other id, including null
                // rendered as the text null, counts one category_id.
                if (sectionId == "-1") {
                    return "SELECT COUNT(*) FROM $tableName"
                } else {
                    return "SELECT COUNT(*) FROM $tableName WHERE category_id='$sectionId'"
                }
            }
        }
    }
}

// The top-level name the category adapters import
fun getSortOrder(type: String): String = QueryBuilder.getSortOrder(type)
