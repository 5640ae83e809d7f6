package com.velbevel.devplayer.models

import com.google.gson.annotations.SerializedName as b_2
import android.os.Parcel
import android.os.Parcelable

class StreamDataModel() : Parcelable {

    @b_2("name")
    var name: String? = null

    @b_2("stream_type")
    @JvmField
    var streamType: String? = null

    @b_2("stream_id")
    @JvmField
    var streamId: String? = ""

    @b_2("stream_icon")
    var streamIcon: String? = null

    @b_2("added")
    var added: String? = null

    @b_2("container_extension")
    var containerExtension: String? = null

    @b_2("plot")
    var plot: String? = null

    @b_2("cast")
    var cast: String? = null

    @b_2("director")
    var director: String? = null

    @b_2("genre")
    var genre: String? = null

    @b_2("releaseDate")
    var releaseDate: String? = null

    @b_2("rating")
    var rating: String? = null

    @b_2("rating_5based")
    var rating5based: String? = null

    @b_2("youtube_trailer")
    var youtubeTrailer: String? = null

    @b_2("actors")
    var actors: String? = null

    @b_2("num")
    var num: Int = 0

    @b_2("cover_big")
    var coverBig: String? = null

    @b_2("cover")
    var cover: String? = null

    @b_2("description")
    var description: String? = null
    var overview: String? get() = description; set(value) { description = value }

    @b_2("duration")
    var duration: String? = null

    @b_2("movie_image")
    var movieImage: String? = null

    @b_2("category_id")
    var categoryId: String? = null

    @b_2("epg_channel_id")
    var epgChannelId: String? = null

    @b_2("category_name")
    var categoryName: String? = null

    var extraInfo: String? = null
    var backdropPath: String? get() = extraInfo; set(value) { extraInfo = value }

    @b_2("series_id")
    var seriesId: String? = ""

    @b_2("last_modified")
    var lastModified: String? = null

    @b_2("tv_archive")
    var tvArchive: String? = "0"

    @b_2("watchtime")
    var watchTime: String? = "0"

    @b_2("playlist_category_id")
    var playlistCategoryId: String? = null

    @b_2("userid")
    var userId: String = ""

    var appPackage: String? = null

    @b_2("tmdb_id")
    var tmdbId:Int? = null

    @b_2("category_ids")
    var categoryIds:IntArray? = null

    var extraOne:String? = null
    var extraTwo:String? = null
    var sortOrder:Int=0
    var position:Int=0

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        streamType = parcel.readString()
        streamId = parcel.readString()
        streamIcon = parcel.readString()
        added = parcel.readString()
        containerExtension = parcel.readString()
        plot = parcel.readString()
        cast = parcel.readString()
        director = parcel.readString()
        genre = parcel.readString()
        releaseDate = parcel.readString()
        rating = parcel.readString()
        rating5based = parcel.readString()
        youtubeTrailer = parcel.readString()
        actors = parcel.readString()
        num = parcel.readInt()
        coverBig = parcel.readString()
        cover = parcel.readString()
        description = parcel.readString()
        duration = parcel.readString()
        movieImage = parcel.readString()
        categoryId = parcel.readString()
        epgChannelId = parcel.readString()
        categoryName = parcel.readString()
        extraInfo = parcel.readString()
        seriesId = parcel.readString()
        lastModified = parcel.readString()
        tvArchive = parcel.readString()
        watchTime = parcel.readString()
        playlistCategoryId = parcel.readString()
        userId = parcel.readString() ?: "-1"
        appPackage = parcel.readString()
        tmdbId = parcel.readValue(Int::class.java.classLoader) as? Int
        categoryIds = parcel.createIntArray()
        extraOne = parcel.readString()
        extraTwo = parcel.readString()
        sortOrder = parcel.readInt()
        position = parcel.readInt()
    }

    // True when no app package is set or it matches the default app package
    fun isDefaultApp(): Boolean {
        return appPackage.isNullOrEmpty() || appPackage.equals("org.example.tvplayer", true)
    }

    // The players play a stream only once it has an id to build its url from
    fun isPlayable(): Boolean = !streamId.isNullOrEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StreamDataModel

        return streamId == other.streamId
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (streamType?.hashCode() ?: 0)
        result = 31 * result + (streamId?.hashCode() ?: 0)
        result = 31 * result + (streamIcon?.hashCode() ?: 0)
        result = 31 * result + (added?.hashCode() ?: 0)
        result = 31 * result + (containerExtension?.hashCode() ?: 0)
        result = 31 * result + (plot?.hashCode() ?: 0)
        result = 31 * result + (cast?.hashCode() ?: 0)
        result = 31 * result + (director?.hashCode() ?: 0)
        result = 31 * result + (genre?.hashCode() ?: 0)
        result = 31 * result + (releaseDate?.hashCode() ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (rating5based?.hashCode() ?: 0)
        result = 31 * result + (youtubeTrailer?.hashCode() ?: 0)
        result = 31 * result + (actors?.hashCode() ?: 0)
        result = 31 * result + num
        result = 31 * result + (coverBig?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (movieImage?.hashCode() ?: 0)
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        result = 31 * result + (epgChannelId?.hashCode() ?: 0)
        result = 31 * result + (categoryName?.hashCode() ?: 0)
        result = 31 * result + (extraInfo?.hashCode() ?: 0)
        result = 31 * result + (seriesId?.hashCode() ?: 0)
        result = 31 * result + (lastModified?.hashCode() ?: 0)
        result = 31 * result + (tvArchive?.hashCode() ?: 0)
        result = 31 * result + (watchTime?.hashCode() ?: 0)
        result = 31 * result + (playlistCategoryId?.hashCode() ?: 0)
        result = 31 * result + userId.hashCode()
        result = 31 * result + (appPackage?.hashCode() ?: 0)
        result = 31 * result + sortOrder
        return result
    }

    override fun toString(): String {
        return "StreamDataModel:{tvArchive=$tvArchive, epg_channel_id=$epgChannelId}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(streamType)
        parcel.writeString(streamId)
        parcel.writeString(streamIcon)
        parcel.writeString(added)
        parcel.writeString(containerExtension)
        parcel.writeString(plot)
        parcel.writeString(cast)
        parcel.writeString(director)
        parcel.writeString(genre)
        parcel.writeString(releaseDate)
        parcel.writeString(rating)
        parcel.writeString(rating5based)
        parcel.writeString(youtubeTrailer)
        parcel.writeString(actors)
        parcel.writeInt(num)
        parcel.writeString(coverBig)
        parcel.writeString(cover)
        parcel.writeString(description)
        parcel.writeString(duration)
        parcel.writeString(movieImage)
        parcel.writeString(categoryId)
        parcel.writeString(epgChannelId)
        parcel.writeString(categoryName)
        parcel.writeString(extraInfo)
        parcel.writeString(seriesId)
        parcel.writeString(lastModified)
        parcel.writeString(tvArchive)
        parcel.writeString(watchTime)
        parcel.writeString(playlistCategoryId)
        parcel.writeString(userId)
        parcel.writeString(appPackage)
        parcel.writeValue(tmdbId)
        parcel.writeIntArray(categoryIds)
        parcel.writeString(extraOne)
        parcel.writeString(extraTwo)
        parcel.writeInt(sortOrder)
        parcel.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StreamDataModel> {
        override fun createFromParcel(parcel: Parcel): StreamDataModel {
            return StreamDataModel(parcel)
        }

        override fun newArray(size: Int): Array<StreamDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
