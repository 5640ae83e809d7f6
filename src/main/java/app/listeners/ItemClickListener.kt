package app.listeners

/** Hands back one text result: a chosen type, a resolved url, a downloaded playlist. */
interface ItemClickListener {
    fun onItemClick(type: String)

    fun onResult(value: String) = onItemClick(value)

    fun onSeasonSelected(season: String) = onItemClick(season)

    /** A progress line while a playlist is parsed (M3uParser.parseM3u). */
    fun onProgress(message: String) = onItemClick(message)

    /** A failed download hands back an empty result (ApiRepositoryImp.fetchPlaylist). */
    fun onError(message: String) = onItemClick(message)
}
