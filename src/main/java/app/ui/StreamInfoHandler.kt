/*
 * Fills the MovieDetailActivity info panel from a StreamDataModel event. onStreamDataLoaded copies
 * the trailer link into the activity's stream model. For each text field it then either sets the
 * view or hides the row, with most empty rows hidden only when the device is not a tablet. It
 * builds the backdrop list and pager, and counts the fields it filled to choose the setInfoVisible
 * argument. Any exception inside the try block is printed and skips the steps after it, and a null
 * event only hides the no-info layout and the description.
 */
package app.ui

import app.util.gone
import app.util.visible
import app.util.isTablet
import app.util.parseFloatSafe
import com.velbevel.devplayer.activities.MovieDetailActivity
import com.velbevel.devplayer.models.StreamDataModel

/**
 * Handles stream info population in MovieDetailActivity.
 */
class StreamInfoHandler(private val activity: MovieDetailActivity) {

    fun onStreamDataLoaded(event: Any?) {
        val act = activity
        act.binding.infoLayout.descriptionText.gone(true)
        // A wrong event type throws here, before the try block, so the catch below does not handle
        // it.
        val streamData = event as StreamDataModel?
        if (streamData != null) {
            act.streamModel?.youtubeTrailer = streamData.youtubeTrailer
            try {
                var infoCount = 0
                if (!streamData.director.isNullOrEmpty()) {
                    act.binding.infoLayout.director.text = streamData.director
                    infoCount = 1
                } else if (!act.isTablet()) {
                    act.binding.infoLayout.directorLayout.gone(true)
                }
                if (!streamData.duration.isNullOrEmpty()) {
                    act.binding.infoLayout.duration.text = streamData.duration
                    infoCount++
                } else if (!act.isTablet()) {
                    act.binding.infoLayout.durationLayout.gone(true)
                }
                var rating = streamData.rating
                if (!rating.isNullOrEmpty()) {
                    // A decimal comma is turned into a point before parsing, so "7,6" becomes
                    // "7.6" and both bars get 3.8.
                    if (rating.contains(",")) {
                        rating = rating.replace(",", ".")
                    }
                    val halfRating = rating.parseFloatSafe() / 2
                    act.binding.infoLayout.ratingBar.rating = halfRating
                    act.binding.heroRatingBar?.rating = halfRating
                    infoCount++
                } else {
                    // Unlike the other rows, the rating row is hidden on tablets too.
                    act.binding.infoLayout.ratingBarLayout.gone(true)
                }
                if (!streamData.releaseDate.isNullOrEmpty()) {
                    act.binding.infoLayout.releaseDate.text = streamData.releaseDate
                    infoCount++
                } else if (!act.isTablet()) {
                    act.binding.infoLayout.releaseDateLayout.gone(true)
                }
                if (!streamData.genre.isNullOrEmpty()) {
                    act.binding.infoLayout.genreLayout.visible(true)
                    act.binding.infoLayout.genre.text = streamData.genre
                    infoCount++
                } else if (!act.isTablet()) {
                    act.binding.infoLayout.genreLayout.gone(true)
                }
                if (!streamData.cast.isNullOrEmpty()) {
                    act.binding.infoLayout.cast.text = streamData.cast
                    infoCount++
                } else if (!act.isTablet()) {
                    act.binding.infoLayout.castLayout.gone(true)
                }
                if (!streamData.youtubeTrailer.isNullOrEmpty()) {
                    act.binding.actionsBinding?.layoutWatchTrailer?.visible(true)
                    act.binding.trailerLabel?.apply {
                        visible(true)
                    }
                    // setupTrailer runs only off tablets, so on tablets only the trailer controls
                    // are made visible.
                    if (!act.isTablet()) {
                        act.setupTrailer()
                    }
                } else {
                    // With no trailer, all trailer views and the play action are hidden, and the
                    // player, if one exists, is paused.
                    act.binding.trailerLabel?.gone(true)
                    act.binding.actionsBinding?.layoutWatchTrailer?.gone(true)
                    act.binding.youTubePlayerView?.gone(true)
                    act.binding.actionsBinding?.layoutPlay?.gone(true)
                    act.binding.layoutTrailer.gone(true)
                    act.youTubePlayer?.pause()
                }
                val extraInfo = streamData.extraInfo
                if (!extraInfo.isNullOrEmpty()) {
                    act.backdropList.clear()
                    // The comma-separated extraInfo replaces the backdrop list, so "a.jpg,b.jpg"
                    // gives two entries.
                    act.backdropList =
                        ArrayList(listOf(*extraInfo.split(",".toRegex()).toTypedArray()))
                    act.loadBackdropImage()
                }
                val coverBig = streamData.coverBig
                // coverBig and then streamIcon serve as fallbacks, each added only while the list
                // is still empty, so at most one fallback image is added.
                if (!coverBig.isNullOrEmpty() && act.backdropList.isEmpty()) {
                    act.backdropList.add(streamData.coverBig ?: "")
                }
                val streamIcon = streamData.streamIcon
                if (!streamIcon.isNullOrEmpty() && act.backdropList.isEmpty()) {
                    act.backdropList.add(streamData.streamIcon ?: "")
                }

                // The pager is built once the list is final, even when the list stays empty.
                act.setupBackdropPager()

                var description = streamData.description
                // An empty description adds one to infoCount and switches to plot. A non-empty
                // result below then adds another.
                if (description.isNullOrEmpty()) {
                    description = streamData.plot
                    infoCount++
                }
                if (!description.isNullOrEmpty()) {
                    infoCount++
                    act.binding.plotText.text = description
                } else {
                    act.binding.infoLayout.plotLayout.gone(true)
                }
                // setInfoVisible gets true only when nothing was counted, that is, when infoCount
                // is still 0.
                if (infoCount < 1) {
                    act.setInfoVisible(true)
                } else {
                    act.setInfoVisible(false)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        } else {
            act.binding.layoutNoInfo?.gone(true)
            act.binding.infoLayout.descriptionText.gone(true)
        }
    }
}
