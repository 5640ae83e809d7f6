/*
 * Runs a staged catalogue import. Each stage fetches categories, streams, series or backdrop info
 * from apiClient, records a status flag in AppPreferences, and hands control to navigateNextStep,
 * which starts the first stage after the finished one whose flag is still unset. Success and error
 * handlers both write the flag (true or false) and then advance, so a failed stage is passed over
 * for the rest of the run instead of being retried. Saving a fetched list is launched as a
 * separate job in viewModelScope and is not awaited before the next request starts. The last stage
 * walks recentAddedMovies with counter, one backdrop request at a time, and allDataLoaded turns
 * true when nothing is left.
 */
package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.database.AppPreferences
import app.database.UserPreferences
import app.epg.ToastMaker
import app.network.ApiResult
import app.repository.ApiRepositoryImp
import app.repository.AppRepositoryImp
import app.repository.DropBackDropTableTask
import app.viewmodel.jobs.ImportTypeCallback
import app.viewmodel.jobs.MovieBackdropJob
import app.viewmodel.jobs.dropAllTablesAction
import app.viewmodel.jobs.SaveCategoriesJob
import app.viewmodel.jobs.SaveStreamDataJob
import app.viewmodel.jobs.SeriesBackdropJob
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor dependencies are public vals, so any code holding this instance can reach them,
 * including the jobs that receive `this` below.
 */
class ImportViewModel(
    val apiClient: ApiRepositoryImp,
    val dataRepository: AppRepositoryImp,
    val toastMaker: ToastMaker
) : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()

    /**
     * Replaced as a whole by handleBackdropAPiStatus each time the backdrop stage starts, and
     * indexed by counter during the backdrop pass.
     */
    var recentAddedMovies = ArrayList<StreamDataModel>()

    /**
     * Holds the step key last set by navigateNextStep. The stepMovieCategories and stepLiveStreams
     * branches leave it unchanged.
     */
    val currentStep = MutableLiveData<String>()
    val syncCompleted = MutableLiveData<Boolean>()
    val hasError = MutableLiveData<Boolean>()
    /**
     * Set to true when navigateNextStep finds no unfinished stage, when the backdrop flag is
     * already set, or when fetchNextBackdrop throws.
     */
    val allDataLoaded = MutableLiveData<Boolean>()

    // region step keys
    val stepInit = "0"
    /**
     * Each key names the stage that has just finished and is passed to navigateNextStep. The
     * numbers follow the run order: movie categories, movie streams, series categories, series,
     * live categories, live streams.
     */
    val stepMovieCategories = "1"
    val stepMovieStreams = "2"
    val stepSeriesCategories = "3"
    val stepSeries = "4"
    val stepLiveCategories = "5"
    val stepLiveStreams = "6"
    // endregion

    var pageIndex = 0
    /**
     * Number of get_vod_info responses handled so far, counting failures too. It doubles as the
     * index of the next movie in recentAddedMovies.
     */
    var counter = 0
    /**
     * Collects the get_vod_info entries that handleApiResult keeps.
     */
    val backdropStreams = ArrayList<StreamDataModel>()

    /**
     * Results and counters are written to `model`, while navigation and fetchNextBackdrop run on
     * `this`. Every caller shown passes this@ImportViewModel, so both refer to the same instance.
     */
    fun handleApiResult(
        model: ImportViewModel,
        streamsList: ArrayList<StreamDataModel>?,
        apiCall: String
    ) {
        when (apiCall) {
            "get_vod_streams" -> {
                // The flag is set as soon as the response arrives, even for a null list, so the
                // stage counts as done before the save job has run.
                AppPreferences.editor?.putBoolean("movieDataApiStatus", true)?.apply()

                streamsList?.let {
                    model.viewModelScope.launch(
                        block = { SaveStreamDataJob(model, it, "movie", true) }
                    )
                }

                // Runs right after launch returns, so the next request can begin while
                // SaveStreamDataJob is still working.
                navigateNextStep(stepMovieStreams)
            }

            "get_live_streams" -> {
                AppPreferences.editor?.putBoolean("liveDataApiStatus", true)?.apply()

                streamsList?.let {
                    model.viewModelScope.launch(
                        block = { SaveStreamDataJob(model, it, "live", true) }
                    )
                }

                navigateNextStep(stepLiveStreams)
            }

            "get_vod_info" -> {
                try {
                    streamsList?.let {
                        if (it.isNotEmpty()) {
                            val m: StreamDataModel = it[0]
                            // An entry is kept if extraInfo or coverBig is non-empty, or if both
                            // are empty and movieImage is present. For example, with all three
                            // empty the entry is dropped, but the counter still advances.
                            if (m.extraInfo.isNullOrEmpty() && m.coverBig.isNullOrEmpty()
                                && !m.movieImage.isNullOrEmpty()
                            ) {
                                model.backdropStreams.add(m)

                            } else if (!m.extraInfo.isNullOrEmpty()
                                || !m.coverBig.isNullOrEmpty()
                            )
                                model.backdropStreams.add(m)
                        }
                    }
                    // Each handled response moves to the next movie, whether or not the entry was
                    // kept.
                    model.counter += 1
                    fetchNextBackdrop()
                } catch (e: Exception) {
                    // A failure while inspecting the entry advances the same way, so one bad
                    // response does not stall the loop.
                    model.counter += 1
                    fetchNextBackdrop()
                }
            }

            "get_series" -> {
                AppPreferences.editor?.putBoolean("seriesDataApiStatus", true)?.apply()

                // With hideLiveTv set, navigation jumps to stepLiveStreams, which skips both live
                // stages.
                if (AppPreferences.prefs?.getBoolean("hideLiveTv", false) == true) {
                    streamsList?.let {
                        model.viewModelScope.launch(
                            block = { SaveStreamDataJob(model, it, "series", true) }
                        )
                    }
                    navigateNextStep(stepLiveStreams)
                } else {
                    streamsList?.let {
                        model.viewModelScope.launch(
                            block = { SaveStreamDataJob(model, it, "series", true) }
                        )
                    }
                    navigateNextStep(stepSeries)
                }
            }
        }
    }


    /**
     * Picks the next backdrop job from counter and recentAddedMovies. Each get_vod_info response
     * or error calls it again, so requests run one after another.
     */
    fun fetchNextBackdrop() {
        // Written on every call, before any backdrop job completes. A later navigateNextStep
        // therefore treats the backdrop stage as done.
        AppPreferences.editor?.putBoolean("backdropApiStatus", true)?.apply()
        try{
        if(recentAddedMovies.isNotEmpty()){
            // With 3 movies, counters 0 and 1 launch MovieBackdropJob for those entries, and
            // counter 2 launches SeriesBackdropJob.
            if(counter == recentAddedMovies.size-1){
                viewModelScope.launch(
                    block = SeriesBackdropJob(this)
                )
            }
            else{
                // If counter has gone past the last index, no job is launched and this call ends
                // the chain.
                if(recentAddedMovies.size>counter){
                    viewModelScope.launch(
                        block = MovieBackdropJob(this, recentAddedMovies[counter])
                    )
                }
            }
        }
        else{
            // With no recent movies, the pass goes straight to the series backdrop job.
            viewModelScope.launch(
                block = SeriesBackdropJob(this)
            )
        }
        }catch (e:Exception){
            // Any exception while choosing or launching a job ends the import as loaded.
            allDataLoaded.value = true
        }
    }

    // Starts the first import step after [step] whose status flag is not set yet.
    fun navigateNextStep(step: String) {
        // Each branch checks the remaining stages in run order and starts only the first
        // unfinished one. The handler of that stage calls back here with its own key.
        when (step) {
            stepMovieCategories -> {
                // This chain starts at movie streams; movieCategoryApiStatus is not consulted
                // here.
                if (!AppPreferences.getBooleanPref("movieDataApiStatus", false)) {
                    hitApiStreamData("get_vod_streams")
                } else if (!AppPreferences.getBooleanPref(
                        "seriesCategoryApiStatus",
                        false
                    )
                ) {
                    hitApiCategories("get_series_categories")
                } else if (!AppPreferences.getBooleanPref(
                        "seriesDataApiStatus",
                        false
                    )
                ) {
                    hitSeriesDataAPiWithBackdrop()
                } else if (!AppPreferences.isLiveTvHidden() &&
                    !AppPreferences.getBooleanPref("liveCategoryApiStatus", false)
                ) {
                    hitApiCategories("get_live_categories")
                } else if (!AppPreferences.isLiveTvHidden() &&
                    !AppPreferences.getBooleanPref("liveDataApiStatus", false)
                ) {
                    hitApiStreamData("get_live_streams")
                } else if (!AppPreferences.getBooleanPref("backdropApiStatus", false)) {
                    handleBackdropAPiStatus()
                } else {
                    allDataLoaded.value = true
                }
            }

            stepMovieStreams -> {
                currentStep.value = stepMovieStreams
                if (!AppPreferences.getBooleanPref("seriesCategoryApiStatus", false)) {
                    hitApiCategories("get_series_categories")
                } else if (!AppPreferences.getBooleanPref(
                        "seriesDataApiStatus",
                        false
                    )
                ) {
                    hitSeriesDataAPiWithBackdrop()
                } else if (!AppPreferences.isLiveTvHidden() &&
                    !AppPreferences.getBooleanPref("liveCategoryApiStatus", false)
                ) {
                    hitApiCategories("get_live_categories")
                } else if (!AppPreferences.isLiveTvHidden() &&
                    !AppPreferences.getBooleanPref("liveDataApiStatus", false)
                ) {
                    hitApiStreamData("get_live_streams")
                } else if (!AppPreferences.getBooleanPref("backdropApiStatus", false)) {
                    handleBackdropAPiStatus()
                } else {
                    allDataLoaded.value = true
                }
            }

            stepSeriesCategories -> {
                currentStep.value = stepSeriesCategories
                if (!AppPreferences.getBooleanPref("seriesDataApiStatus", false)) {
                    hitSeriesDataAPiWithBackdrop()
                } else if (!AppPreferences.isLiveTvHidden() &&
                    !AppPreferences.getBooleanPref("liveCategoryApiStatus", false)
                ) {
                    hitApiCategories("get_live_categories")
                } else if (!AppPreferences.isLiveTvHidden() &&
                    !AppPreferences.getBooleanPref("liveDataApiStatus", false)
                ) {
                    hitApiStreamData("get_live_streams")
                } else if (!AppPreferences.getBooleanPref("backdropApiStatus", false)) {
                    handleBackdropAPiStatus()
                } else {
                    allDataLoaded.value = true
                }
            }

            stepSeries -> {
                currentStep.value = stepSeries
                // Reads prefs directly, so a null prefs counts as unset. isLiveTvHidden is not
                // checked here; the series handlers route to stepLiveStreams instead when
                // hideLiveTv is set.
                if (AppPreferences.prefs?.getBoolean("liveCategoryApiStatus", false) != true) {
                    hitApiCategories("get_live_categories")
                } else if (AppPreferences.prefs?.getBoolean("liveDataApiStatus", false) != true) {
                    hitApiStreamData("get_live_streams")
                } else if (AppPreferences.prefs?.getBoolean("backdropApiStatus", false) != true) {
                    handleBackdropAPiStatus()
                } else {
                    allDataLoaded.value = true
                }
            }

            stepLiveCategories -> {
                currentStep.value = stepLiveCategories
                if (AppPreferences.prefs?.getBoolean("liveDataApiStatus", false) != true) {
                    hitApiStreamData("get_live_streams")
                } else if (AppPreferences.prefs?.getBoolean("backdropApiStatus", false) != true) {
                    handleBackdropAPiStatus()
                } else {
                    allDataLoaded.value = true
                }
            }

            stepLiveStreams -> {
                if (AppPreferences.prefs?.getBoolean("backdropApiStatus", false) != true) {
                    handleBackdropAPiStatus()
                } else {
                    allDataLoaded.value = true
                }
            }

            else -> {
                // Any other key, including stepInit "0", ends the import immediately.
                allDataLoaded.value = true
            }
        }
    }

    /**
     * Starts the backdrop stage: it empties the backdrop table, loads the recent movies and begins
     * the fetchNextBackdrop chain.
     */
    fun handleBackdropAPiStatus() {
        viewModelScope.launch {
            // If an earlier run already set the flag, the table is left as it is and the import
            // finishes.
            if (AppPreferences.prefs?.getBoolean("backdropApiStatus", false) == true) {
                allDataLoaded.value = true
                return@launch
            }

            // The table drop is done on the io dispatcher and finishes before the recent movies
            // are read, so new backdrop results are not wiped.
            withContext(dataRepository.dispatchers.io) {
                DropBackDropTableTask(dataRepository)()
            }
            val movies = dataRepository.getRecentAdded("movie")
            recentAddedMovies = movies
            fetchNextBackdrop()
        }
    }

    /**
     * invoke is the action name sent to the server. It also selects which status flag is written
     * and which step key is passed on.
     */
    fun hitApiCategories(invoke: String) {
        viewModelScope.launch {
            // A missing URL becomes an empty string rather than null.
            val urlValue = UserPreferences.prefs?.getString("url", "") ?: ""

            // A result that is neither Success nor Error does nothing, and no next stage is
            // started.
            apiClient.hitApiCategories(urlValue, invoke).let { result ->
                when (result) {
                    is ApiResult.Success -> {
                        when (invoke) {
                            "get_vod_categories" -> {
                                AppPreferences.editor?.putBoolean("movieCategoryApiStatus", true)?.apply()
                                onCategoriesLoaded(result.data, "movie", stepMovieCategories)
                            }
                            "get_series_categories" -> {
                                AppPreferences.editor?.putBoolean("seriesCategoryApiStatus", true)?.apply()
                                onCategoriesLoaded(result.data, "series", stepSeriesCategories)
                            }
                            "get_live_categories" -> {
                                AppPreferences.editor?.putBoolean("liveCategoryApiStatus", true)?.apply()
                                // Live categories lead to stepLiveStreams when hideLiveTv is set,
                                // which skips the live streams request.
                                onCategoriesLoaded(
                                    result.data,
                                    "live",
                                    if (AppPreferences.prefs?.getBoolean("hideLiveTv", false) == true) stepLiveStreams else stepLiveCategories,
                                )

                            }
                        }
                    }
                    is ApiResult.Error -> {
                        // Errors go through handleApiError, which clears the flag and still
                        // advances.
                        handleApiError(invoke)
                    }
                    else -> {
                    }
                }
            }
        }
    }
    /**
     * Fetches streams for invoke and passes the list to handleApiResult under the same action
     * name.
     */
    fun hitApiStreamData(invoke: String) {
        viewModelScope.launch {
            val urlValue =
                UserPreferences.prefs?.getString("url", "") ?: ""
            apiClient.hitApiStreamData(urlValue, invoke).let {
                when (it) {
                    is ApiResult.Success -> {
                       handleApiResult(model = this@ImportViewModel, streamsList = it.data, apiCall = invoke)
                    }

                    is ApiResult.Error -> {
                        handleApiError(invoke)
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Alias with different capitalisation that simply delegates to hitSeriesDataAPiWithBackdrop.
     */
    fun hitSeriesDataApiWithBackdrop() = hitSeriesDataAPiWithBackdrop()

    /** M3U import: empties the catalogue tables before the playlist is read in (ImportM3uActivity). */
    fun setupDatabase() {
        // Launched in viewModelScope, so the drop is cancelled if the ViewModel is cleared before
        // it finishes.
        viewModelScope.launch { dropAllTablesAction(this@ImportViewModel) }
    }

    /** M3U import: downloads the playlist; ImportTypeCallback parses and stores it. */
    fun importData() {
        apiClient.fetchPlaylist(ImportTypeCallback(this))
    }

    /**
     * Series results are routed through handleApiResult under the fixed action name "get_series".
     */
    fun hitSeriesDataAPiWithBackdrop() {
        viewModelScope.launch {
            val urlValue =
                UserPreferences.prefs?.getString("url", "") ?: ""
            apiClient.hitSeriesDataAPiWithBackdrop(urlValue).let {
                when (it) {
                    is ApiResult.Success -> {
                         handleApiResult(model = this@ImportViewModel, streamsList = it.data, apiCall = "get_series")
                    }

                    is ApiResult.Error -> {
                        handleApiError("get_series")
                    }
                    else -> {
                    }
                }
            }

        }
    }
    /**
     * Mirrors the success paths: it stores false for the failed stage's flag and moves on from
     * that stage's key, so the run continues without its data.
     */
    fun handleApiError(action: String) {
        when (action) {
            "get_vod_categories" -> {
                // Continuing from stepMovieCategories still requests movie streams if their flag
                // is unset.
                AppPreferences.editor?.putBoolean("movieCategoryApiStatus", false)?.apply()
                navigateNextStep(stepMovieCategories)
            }

            "get_series_categories" -> {
                AppPreferences.editor?.putBoolean("seriesCategoryApiStatus", false)?.apply()
                navigateNextStep(stepSeriesCategories)
            }

            "get_live_categories" -> {
                AppPreferences.editor?.putBoolean("liveCategoryApiStatus", false)?.apply()
                if (AppPreferences.prefs?.getBoolean("hideLiveTv", false) == true) navigateNextStep(stepLiveStreams)
                else navigateNextStep(stepLiveCategories)
            }

            "get_vod_streams" -> {
                AppPreferences.editor?.putBoolean("movieDataApiStatus", false)?.apply()
                navigateNextStep(stepMovieStreams)
            }

            "get_live_streams" -> {
                AppPreferences.editor?.putBoolean("liveDataApiStatus", false)?.apply()
                navigateNextStep(stepLiveStreams)
            }

            "get_series" -> {
                AppPreferences.editor?.putBoolean("seriesDataApiStatus", false)?.apply()
               if (AppPreferences.prefs?.getBoolean("hideLiveTv", false) == true){
                   navigateNextStep(stepLiveStreams)
               }
                else{
                   navigateNextStep(stepSeries)
               }
            }

            "get_vod_info" -> {
                // A failed backdrop lookup counts like a handled one, so the next movie is tried.
                counter += 1
                fetchNextBackdrop()
            }

            else -> Unit
        }
    }

    /**
     * Called only after a categories request has succeeded.
     */
    fun onCategoriesLoaded(
        categories: ArrayList<CategoryModel>?,
        type: String,
        nextStep: String
    ) {
        // Navigation starts before the save job is launched, so the next request and the category
        // save run concurrently. A null list still advances the import.
        navigateNextStep(nextStep)
        categories?.let {
            viewModelScope.launch(
                block = SaveCategoriesJob(this@ImportViewModel, it, type, false)
            )
        }
    }
}
