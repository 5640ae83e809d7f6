/*
 * A mutable holder for one episode's fields that can be passed in a Parcel. The Parcel constructor
 * first runs the empty constructor, so every field starts at its default. It then reads the fields
 * in the same order writeToParcel writes them. categoryId and description are neither written nor
 * read, so a copy rebuilt from a Parcel has both null.
 */
package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * One episode of a series: from `get_series_info` (ResponseMapper.parseEpisode) or from the
 * recently watched episodes (RecentWatchDatabase, with its watch time).
 */
@Keep
class EpisodeSeasonModel() : Parcelable {
    var id: Int = 0
    var seriesId: String? = null
    var title: String? = null
    var name: String? = null
    var episodeNumber: String? = null
    /**
     * seasonNumber is an Int, while episodeNumber is kept as a String.
     */
    var seasonNumber: Int = 0
    var containerExtension: String? = null
    var added: String? = null
    var movieimage: String? = null
    var image: String? = null
    var backdropPath: String? = null
    var plot: String? = null
    var cast: String? = null
    var rating: String? = null
    var duration: String? = null
    var releasedate: String? = null
    /**
     * watchTime is a Long, written and read with writeLong and readLong; reading it with another
     * width would shift every later field.
     */
    var watchTime: Long = 0
    var userId: String? = null
    /**
     * categoryId and description are not part of the Parcel: an instance received through an
     * Intent or Bundle has them null even if the sender set them.
     */
    var categoryId: String? = null
    var description: String? = null

    /**
     * The call to this() runs first, so any field the Parcel does not carry keeps its declared
     * default.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        seriesId = parcel.readString()
        title = parcel.readString()
        name = parcel.readString()
        episodeNumber = parcel.readString()
        seasonNumber = parcel.readInt()
        containerExtension = parcel.readString()
        added = parcel.readString()
        movieimage = parcel.readString()
        image = parcel.readString()
        backdropPath = parcel.readString()
        plot = parcel.readString()
        cast = parcel.readString()
        rating = parcel.readString()
        duration = parcel.readString()
        releasedate = parcel.readString()
        watchTime = parcel.readLong()
        userId = parcel.readString()
    }

    /**
     * The write order here is the contract for the constructor above; both lists must change
     * together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(seriesId)
        parcel.writeString(title)
        parcel.writeString(name)
        parcel.writeString(episodeNumber)
        parcel.writeInt(seasonNumber)
        parcel.writeString(containerExtension)
        parcel.writeString(added)
        parcel.writeString(movieimage)
        parcel.writeString(image)
        parcel.writeString(backdropPath)
        parcel.writeString(plot)
        parcel.writeString(cast)
        parcel.writeString(rating)
        parcel.writeString(duration)
        parcel.writeString(releasedate)
        parcel.writeLong(watchTime)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion object CREATOR exposes it as a static field with that name, which
     * Android looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<EpisodeSeasonModel> {
        override fun createFromParcel(parcel: Parcel): EpisodeSeasonModel = EpisodeSeasonModel(parcel)

        /**
         * arrayOfNulls gives the nullable-element array that Parcelable.Creator.newArray expects.
         */
        override fun newArray(size: Int): Array<EpisodeSeasonModel?> = arrayOfNulls(size)
    }
}
