/*
 * Holds one stream entry that Gson fills from the JSON keys named by each @SerializedName and that
 * Android can pass between components as a Parcelable. The Parcel constructor and writeToParcel
 * move the stored fields in one fixed order, and CREATOR rebuilds instances from that stream, so
 * the two lists must change together. Identity rests on streamId alone: equals, hashCode and
 * isPlayable all read it. overview and backdropPath are aliases over description and extraInfo.
 */
package com.velbevel.devplayer.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class StreamDataModel() : Parcelable {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("stream_type")
    @JvmField
    var streamType: String? = null

    /**
     * streamId starts as "" rather than null, so two fresh models without an id are equal under
     * equals and both hash to 0.
     */
    @SerializedName("stream_id")
    @JvmField
    var streamId: String? = ""

    @SerializedName("stream_icon")
    var streamIcon: String? = null

    @SerializedName("added")
    var added: String? = null

    @SerializedName("container_extension")
    var containerExtension: String? = null

    @SerializedName("plot")
    var plot: String? = null

    @SerializedName("cast")
    var cast: String? = null

    @SerializedName("director")
    var director: String? = null

    @SerializedName("genre")
    var genre: String? = null

    @SerializedName("releaseDate")
    var releaseDate: String? = null

    @SerializedName("rating")
    var rating: String? = null

    @SerializedName("rating_5based")
    var rating5based: String? = null

    @SerializedName("youtube_trailer")
    var youtubeTrailer: String? = null

    @SerializedName("actors")
    var actors: String? = null

    @SerializedName("num")
    var num: Int = 0

    @SerializedName("cover_big")
    var coverBig: String? = null

    @SerializedName("cover")
    var cover: String? = null

    @SerializedName("description")
    var description: String? = null
    /**
     * overview has no backing field; reads and writes go straight to description, so Gson and the
     * parcel only ever see description.
     */
    var overview: String? get() = description; set(value) { description = value }

    @SerializedName("duration")
    var duration: String? = null

    @SerializedName("movie_image")
    var movieImage: String? = null

    @SerializedName("category_id")
    var categoryId: String? = null

    @SerializedName("epg_channel_id")
    var epgChannelId: String? = null

    @SerializedName("category_name")
    var categoryName: String? = null

    var extraInfo: String? = null
    var backdropPath: String? get() = extraInfo; set(value) { extraInfo = value }

    @SerializedName("series_id")
    var seriesId: String? = ""

    @SerializedName("last_modified")
    var lastModified: String? = null

    /**
     * The "0" defaults for tvArchive and watchTime hold only for models built by the no-arg
     * constructor or left unset by Gson; the Parcel constructor copies whatever was written,
     * including null.
     */
    @SerializedName("tv_archive")
    var tvArchive: String? = "0"

    @SerializedName("watchtime")
    var watchTime: String? = "0"

    @SerializedName("playlist_category_id")
    var playlistCategoryId: String? = null

    @SerializedName("userid")
    var userId: String = ""

    var appPackage: String? = null

    /**
     * tmdbId is a nullable Int so that a missing key stays null instead of becoming 0.
     */
    @SerializedName("tmdb_id")
    var tmdbId:Int? = null

    @SerializedName("category_ids")
    var categoryIds:IntArray? = null

    var extraOne:String? = null
    var extraTwo:String? = null
    var sortOrder:Int=0
    var position:Int=0

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a skipped or swapped read
     * shifts every later value into the wrong field.
     */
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
        // userId is a non-null String and is always written as one, so the "-1" fallback applies
        // only when the slot holds null.
        userId = parcel.readString() ?: "-1"
        appPackage = parcel.readString()
        // writeValue stores a type tag with the value, so a null tmdbId comes back as null rather
        // than 0; the as? cast yields null for anything that is not an Int.
        tmdbId = parcel.readValue(Int::class.java.classLoader) as? Int
        // createIntArray returns null when a null array was written, keeping categoryIds null
        // across the round trip.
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

    /**
     * Compares only streamId, so two models with different names but the same id count as one in
     * sets and list lookups; the javaClass check keeps a subclass instance from ever equalling
     * this class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StreamDataModel

        return streamId == other.streamId
    }

    // Equal models (the same stream id) hash alike
    override fun hashCode(): Int = streamId?.hashCode() ?: 0

    /**
     * Prints only tvArchive and epgChannelId; the other fields never appear in logs built from
     * this.
     */
    override fun toString(): String {
        return "StreamDataModel:{tvArchive=$tvArchive, epg_channel_id=$epgChannelId}"
    }

    /**
     * Must mirror the Parcel constructor's read order; a new field needs a write here and a read
     * there at the same position.
     */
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

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR is exposed as the static CREATOR field that Android looks
     * up to unparcel this class; newArray returns an array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<StreamDataModel> {
        override fun createFromParcel(parcel: Parcel): StreamDataModel {
            return StreamDataModel(parcel)
        }

        override fun newArray(size: Int): Array<StreamDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
