package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.database.UserPreferences
import app.network.ApiResult
import app.epg.ToastMaker
import app.repository.ApiRepositoryImp
import app.repository.AppRepositoryImp
import app.repository.checkFileDownload
import app.util.clearCategoryCache
import app.viewmodel.jobs.AddToFavouriteJob
import app.viewmodel.jobs.BaseViewModel
import app.viewmodel.jobs.FavoriteCheckTask
import app.viewmodel.jobs.FileDownloadTask
import app.viewmodel.jobs.RelatedMovieTask
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.tmdb.models.TMDBCastPersonResponse
import com.velbevel.devplayer.tmdb.models.TMDBInfoModel
import com.velbevel.ndplayer.models.FileModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MovieSeriesViewModel(
    val seriesRepository: ApiRepositoryImp,
    val streamRepository: AppRepositoryImp,
    val toast: ToastMaker
) : BaseViewModel() {

    val loadingState = MutableLiveData<Boolean>()

    val favoriteState = MutableLiveData<Boolean>()

    val streamData = MutableLiveData<StreamDataModel?>()

    val seriesStreams = MutableLiveData<ArrayList<StreamDataModel>>()

    val tmdbInfo = MutableLiveData<TMDBInfoModel?>()

    val episodeData = MutableLiveData<StreamDataModel?>()

    val castResponse = MutableLiveData<TMDBCastPersonResponse?>()

    val downloadFile = MutableLiveData<FileModel?>()

    val watchedState = MutableLiveData<Boolean>()

    /** True when the movie to play is also downloaded (MovieDetailActivity then offers to play it offline). */
    val playStreamData = MutableLiveData<Boolean>()

    // Names the series screen uses for the same data
    val repository: AppRepositoryImp get() = streamRepository
    val isLoading: MutableLiveData<Boolean> get() = loadingState
    val seriesInfo: MutableLiveData<StreamDataModel?> get() = episodeData
    val favouriteStatus: MutableLiveData<Boolean> get() = favoriteState
    val downloadStatus: MutableLiveData<Boolean> get() = watchedState

    /** The movie's details from the panel (get_vod_info) into [streamData]; the list's model when they cannot be had. */
    suspend fun getMovieData(model: StreamDataModel) {
        loadingState.value = true
        val url = UserPreferences.prefs?.getString("url", "") ?: ""
        val result = seriesRepository.hitMovieDetailApiForBackDrop(model, url)
        streamData.value = if (result is ApiResult.Success) result.data.firstOrNull() ?: model else model
        loadingState.value = false
        // TMDB's details and cast of the movie, when the panel names its TMDB id
        val tmdbId = streamData.value?.tmdbId ?: 0
        if (tmdbId > 0) tmdbInfo.value = (seriesRepository.getTMDBMovieInfoById(tmdbId) as? ApiResult.Success)?.value
    }

    suspend fun checkFavourite(model: StreamDataModel?) {
        FavoriteCheckTask(model, this).run()
    }

    /** Adds the stream to the favourites, or takes it out when [isFavourite]; [favoriteState] follows. */
    suspend fun toggleFavourite(isFavourite: Boolean, model: StreamDataModel?) {
        model ?: return
        if (isFavourite) {
            val streamId = if (model.streamType == "series") model.seriesId else model.streamId
            val removed = withContext(streamRepository.dispatchers.io) {
                streamRepository.streamDatabase.deleteStream(streamId, model.streamType, "favourite")
            }
            clearCategoryCache(model.streamType)
            if (removed) {
                toast.showShortToastRes(R.string.remove_from_fav)
                favoriteState.value = false
            }
        } else {
            AddToFavouriteJob(model, this)
            clearCategoryCache(model.streamType)
            favoriteState.value = true
        }
    }

    /** Streams of the same category for the "related" row, into [seriesStreams]. */
    suspend fun getRelatedMovies(categoryId: String?, type: String, extension: String, count: Int) {
        RelatedMovieTask(this, categoryId ?: "", type, extension, count).run()
    }

    suspend fun checkFileDownloadExist(streamId: String) {
        playStreamData.value = withContext(streamRepository.dispatchers.io) {
            checkFileDownload(streamRepository, streamId)
        }
    }

    /** The downloaded copy of a movie, into [downloadFile]. */
    fun downloadMovieFromPlex(streamId: String) {
        viewModelScope.launch { FileDownloadTask(this@MovieSeriesViewModel, streamId).run() }
    }

    /** An actor's TMDB page (person with images), into [castResponse]. */
    fun getPersonCombinedCredits(castId: Int) {
        viewModelScope.launch {
            val result = seriesRepository.getTMDBCastPersonInfoById(castId)
            castResponse.value = if (result is ApiResult.Success) result.data else null
        }
    }
}
