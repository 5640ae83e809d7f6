/*
 * Merges TMDB movie details into a MovieDetailActivity screen, filling only the gaps left in the
 * activity's stream model. onMovieInfoLoaded casts the event to TMDBInfoModel and sets up the
 * horizontal cast list. Then, for release date, director, genre, cast, backdrop, poster, plot,
 * duration and rating, it copies the TMDB value into the stream model and shows the matching view
 * only when the stream model's own value is empty. Nothing happens for a null event, and with a
 * null stream model only the cast list is set up.
 */
package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.CastAdapter
import app.util.gone
import app.util.visible
import app.util.doubleToFloat
import com.velbevel.devplayer.activities.MovieDetailActivity
import com.velbevel.devplayer.tmdb.models.GenreModel
import com.velbevel.devplayer.tmdb.models.TMDBCastModel
import com.velbevel.devplayer.tmdb.models.TMDBInfoModel

/**
 * Handles TMDB movie metadata population in MovieDetailActivity.
 */
class MovieInfoHandler(private val activity: MovieDetailActivity) {

    fun onMovieInfoLoaded(event: Any?) {
        val act = activity
        // A null event falls through and changes nothing, while a non-null event of another type
        // throws ClassCastException here.
        val model = event as TMDBInfoModel?
        if (model != null) {
            val castList = model.credits?.castList
            // A missing credits object or an empty cast list hides the cast row instead of
            // attaching an empty adapter.
            if (!castList.isNullOrEmpty()) {
                act.binding.castRv.visible(true)
                // Cast entries scroll sideways in a single row, left to right since reverseLayout
                // is false.
                act.binding.castRv.layoutManager = LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false)
                act.binding.castRv.adapter = CastAdapter(
                    act,
                    castList, CastSelectionHandler(activity),
                )
            } else {
                act.binding.castRv.gone(true)
            }

            // Each field below is filled only when the stream model's value is null or empty. The
            // TMDB value is written back into the stream model, so later reads of that model see
            // it.
            val streamModel = act.streamModel
            if (streamModel != null) {
                var releaseDate = streamModel.releaseDate
                if (releaseDate.isNullOrEmpty()) {
                    releaseDate = model.releaseDate
                    if (!releaseDate.isNullOrEmpty()) {
                        streamModel.releaseDate = model.releaseDate
                        act.binding.infoLayout.releaseDate.text = model.releaseDate
                        act.binding.infoLayout.releaseDateLayout.visible(true)
                    }
                }

                // The releaseDate variable is reused as a scratch holder for every field checked
                // from here on.
                releaseDate = streamModel.director
                if (releaseDate.isNullOrEmpty()) {
                    releaseDate = model.director
                    if (!releaseDate.isNullOrEmpty()) {
                        streamModel.director = model.director
                        act.binding.infoLayout.director.text = model.director ?: ""
                        act.binding.infoLayout.directorLayout.visible(true)
                    }
                }

                releaseDate = streamModel.genre
                // Genre names are joined with ", " in list order, so Action and Drama give
                // "Action, Drama". Unlike the other fields, the result is stored even when empty,
                // and the row is shown only when it is not.
                if (releaseDate.isNullOrEmpty()) {
                    val genres = model.genres
                    var genre = ""
                    if (genres != null) {
                        var index = 0
                        val iterator = genres.iterator()
                        while (iterator.hasNext()) {
                            val obj = iterator.next()
                            val nextIndex = index + 1
                            val genereModel = obj as GenreModel
                            if (!genereModel.name.isNullOrEmpty()) {
                                if (index == 0) {
                                    genre = genereModel.name ?: ""
                                } else {
                                    genre = genre + ", " + genereModel.name
                                }
                            }
                            index = nextIndex
                        }
                    }
                    streamModel.genre = genre
                    if (genre.isNotEmpty()) {
                        act.binding.infoLayout.genre.text = genre
                        act.binding.infoLayout.genreLayout.visible(true)
                    }
                }

                releaseDate = streamModel.cast
                // Cast names are joined the same way as genres.
                if (releaseDate.isNullOrEmpty()) {
                    val castList2 = model.credits?.castList
                    var cast = ""
                    if (castList2 != null) {
                        var index = 0
                        val iterator = castList2.iterator()
                        while (iterator.hasNext()) {
                            val obj = iterator.next()
                            val nextIndex = index + 1
                            val castModel = obj as TMDBCastModel
                            if (!castModel.getName().isNullOrEmpty()) {
                                if (index == 0) {
                                    cast = castModel.getName() ?: ""
                                } else {
                                    cast = cast + ", " + castModel.getName()
                                }
                            }
                            index = nextIndex
                        }
                    }
                    streamModel.cast = cast
                    // The cast row is made visible even when the joined text is empty.
                    act.binding.infoLayout.cast.text = cast
                    act.binding.infoLayout.castLayout.visible(true)
                }

                val bdList = streamModel.extraInfo
                // A TMDB backdrop path gets the TMDB w500 image base prefixed. It becomes the only
                // backdrop, because the list is cleared before the image is loaded and the pager
                // rebuilt.
                if (bdList.isNullOrEmpty()) {
                    releaseDate = model.backdrop_path
                    if (!releaseDate.isNullOrEmpty()) {
                        streamModel.extraInfo = "https://image.tmdb.org/t/p/w500/" + model.backdrop_path
                        act.backdropList.clear()
                        act.backdropList.add(streamModel.extraInfo ?: "")
                        act.loadBackdropImage()
                        act.setupBackdropPager()
                    }
                }

                val posterPath = streamModel.streamIcon
                // The poster is stored with the w200 image base, but no view is refreshed with it
                // here.
                if (posterPath.isNullOrEmpty()) {
                    releaseDate = model.poster_path
                    if (!releaseDate.isNullOrEmpty()) {
                        streamModel.streamIcon = "https://image.tmdb.org/t/p/w200/" + model.poster_path
                    }
                }

                releaseDate = streamModel.plot
                // The overview is used only when both plot and description are empty, and it is
                // stored as description, not plot.
                if (releaseDate.isNullOrEmpty() && streamModel.description.isNullOrEmpty()) {
                    releaseDate = model.overview
                    if (!releaseDate.isNullOrEmpty()) {
                        streamModel.description = model.overview
                        act.binding.plotText.text = model.overview ?: ""
                        act.binding.plotText.visible(true)
                    }
                }

                // Runtime must be positive, so a null or zero runtime leaves the duration row
                // untouched.
                if (streamModel.duration.isNullOrEmpty() && model.runtime != null && model.runtime!! > 0) {
                    streamModel.duration = model.getDuration()
                    act.binding.infoLayout.duration.text = streamModel.duration
                    act.binding.infoLayout.durationLayout.visible(true)
                }

                val voteAverage = model.voteAverage
                if (voteAverage != null) {
                    // TMDB scores run out of 10 and the bars get half, so 7.4 becomes 3.7. A bar
                    // already above zero keeps its rating, so a rating set earlier is not
                    // replaced.
                    if (voteAverage.toDouble() > 0.0 && act.binding.infoLayout.ratingBar.rating <= 0f) {
                        val rating = voteAverage.toDouble() / 2
                        act.binding.infoLayout.ratingBar.rating = doubleToFloat(rating)
                        // heroRatingBar is nullable, so this mirror is skipped when that view is
                        // absent from the layout.
                        act.binding.heroRatingBar?.rating = doubleToFloat(rating)
                        act.binding.infoLayout.ratingBarLayout.visible(true)
                    }
                }
            }
        }
    }
}
