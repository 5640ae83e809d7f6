/*
 * Builds the category lists for the series, live and movie screens and starts coroutine jobs that
 * load streams, filter search results, load live categories and save the parental password.
 * loadCategories answers from a per-type category cache when that cache has entries. Otherwise it
 * launches a coroutine that queries the repository and counts streams per category. It then adds
 * synthetic entries with ids "-1" (all), "-2" (uncategorised), "-3" (favourites) and "-4" (recent
 * watch) as preferences allow, stores the list in the cache and posts it. The UI gets its results
 * through the MutableLiveData fields, and each launched job is given this ViewModel as an
 * argument.
 */
package com.velbevel.devplayer.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.LiveCategoryCache
import app.cache.MovieCategoryCache
import app.cache.SeriesCategoryCache
import app.database.AppPreferences
import app.epg.DialogHelper
import app.epg.ToastMaker
import app.repository.AppRepositoryImp
import app.repository.countRecentWatchItems
import app.repository.getCategoryQuery
import app.repository.updateParentalPassword
import app.viewmodel.jobs.StreamFilterJob
import app.viewmodel.jobs.LiveCategoryJob
import app.util.ErrorReporter
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StreamCatViewModel(
    repository: AppRepositoryImp,
    val toastMaker: ToastMaker,
    val errorReporter: DialogHelper
) : ViewModel() {

    /**
     * Public, so code that holds this ViewModel can reach the repository.
     */
    val repository: AppRepositoryImp = repository

    /**
     * Alias that returns the same instance as toastMaker.
     */
    val toast: ToastMaker get() = toastMaker

    /**
     * Written only through postCategories; null means either no categories to show or a failure
     * while loading them.
     */
    val categoryLiveData = MutableLiveData<ArrayList<CategoryModel>?>()
    val streamsLiveData = MutableLiveData<ArrayList<StreamDataModel>?>()
    val favouriteStreamsLiveData = MutableLiveData<ArrayList<StreamDataModel>?>()
    val recentWatchStreamsLiveData = MutableLiveData<ArrayList<StreamDataModel>?>()
    val unCategoryStreamsLiveData = MutableLiveData<ArrayList<StreamDataModel>?>()
    val allStreamsLiveData = MutableLiveData<ArrayList<StreamDataModel>?>()
    val searchStreamsLiveData= MutableLiveData<ArrayList<StreamDataModel>?>()
    val liveStreamsLiveData = MutableLiveData<ArrayList<StreamDataModel>?>()
    val seriesStreamsLiveData = MutableLiveData<ArrayList<StreamDataModel>?>()
    val filteredCategoryLiveData = MutableLiveData<ArrayList<CategoryModel>>()
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * type selects the cache and the preference keys. When the cache has entries, the result is
     * posted before this returns; otherwise it arrives later through categoryLiveData.
     * isSeriesFragment forces an "All" entry even where a preference hides it.
     */
    fun loadCategories(
        type: String,
        unCategoryText: String,
        recentWatchText: String,
        favouriteText: String,
        allText: String,
        isSeriesFragment: Boolean,
    ) {
        // Captured and reassigned inside the coroutine below, so it must be a var declared outside
        // it.
        var mCatList: ArrayList<CategoryModel>? = null
        var mUnCat = false
        var mRecentWatch = false
        var mFavourite = false

        try {
            // Any type other than these three has no cache, so it always goes through the
            // repository path (for example "playlist").
            val mCacheList = when (type) {
                "series" -> SeriesCategoryCache.categories
                "live"   -> LiveCategoryCache.categories
                "movie"  -> MovieCategoryCache.categories
                else -> null
            }
            mCatList = mCacheList

            if (!mCacheList.isNullOrEmpty()) {
                if (isSeriesFragment) {
                    // Checking for id "-1" first keeps repeated calls from inserting a second
                    // "All" entry into the same cached list.
                    val hasAll = mCacheList.any { it.categoryId == "-1" }
                    if (!hasAll) {
                        val allCategory = CategoryModel().apply {
                            categoryName = allText
                            categoryType = type
                            categoryId = "-1"
                        }
                        mCacheList.add(0, allCategory)
                    }
                }
                // The cached list is posted as it is, and the hide preferences are not applied
                // again here.
                postCategories(mCacheList)
                return
            }


            // viewModelScope runs on the main dispatcher, which setValue in postCategories
            // requires. The surrounding try only covers code that runs before launch returns, so a
            // failure inside this coroutine is not handled by that catch.
            viewModelScope.launch {
                mCatList = arrayListOf()

                // 1. Fetch all categories from Repo
                val repositoryImp = repository as AppRepositoryImp
                // The query runs on the repository's io dispatcher, and a null result is treated
                // as an empty list.
                val mCreatedList = withContext(repositoryImp.dispatchers.io) {
                    repositoryImp.getCategoryQuery(type, type) ?: arrayListOf()
                }

                // 2. Populate List (Hide Item Counts Logic)
                if (AppPreferences.prefs?.getBoolean("hideItemCounts", false) ?: false) {
                    mCatList?.addAll(mCreatedList)
                } else {
                    for (category in mCreatedList) {
                        val count = repository.countStreamsByCategory(category.categoryId, type, type)
                        if (count > 0) {
                            category.index = count
                            mCatList?.add(category)
                        }
                    }
                }

                // 3. Visibility Flags
                when (type) {
                    "series" -> {
                        mUnCat = AppPreferences.prefs?.getBoolean("hideUnCategorySeriesEnable", false) ?: false
                        mRecentWatch = AppPreferences.prefs?.getBoolean("hideRecentWatchSeries", false) ?: false
                        mFavourite = AppPreferences.prefs?.getBoolean("hideFavSeries", false) ?: false
                    }
                    "live" -> {
                        mUnCat = AppPreferences.prefs?.getBoolean("hideUnCategoryLiveEnable", false) ?: false
                        mRecentWatch = AppPreferences.prefs?.getBoolean("hideRecentWatchLive", false) ?: false
                        mFavourite = AppPreferences.prefs?.getBoolean("hideFavLive", false) ?: false
                    }
                    "movie" -> {
                        mUnCat = AppPreferences.prefs?.getBoolean("hideUnCategoryMovieEnable", false) ?: false
                        mRecentWatch = AppPreferences.prefs?.getBoolean("hideRecentWatchMovie", false) ?: false
                        mFavourite = AppPreferences.prefs?.getBoolean("hideFavMovie", false) ?: false
                    }
                    "playlist" -> {
                        mUnCat = false
                    }
                    else -> {
                        mUnCat = true
                        mRecentWatch = true
                        mFavourite = true
                    }
                }

                // 4. Uncategorized
                if (!mUnCat) {
                    // Uncategorised streams are counted under id "-2", and the entry is appended
                    // at the end of the list.
                    val unCategorizedCount = repository.countStreamsByCategory("-2", type, type)
                    if (unCategorizedCount > 0) {
                        val category = CategoryModel().apply {
                            categoryName = unCategoryText
                            index = unCategorizedCount
                            categoryType = type
                            categoryId = "-2"
                        }
                        mCatList?.add(category)
                    }
                }

                // This check runs before favourites, recent watch and "All" are added. A type
                // whose only streams are favourites or recent items therefore posts null and shows
                // nothing.
                if (mCatList.isNullOrEmpty()) {
                    postCategories(null)
                    return@launch
                }

                // 5. Favourites
                if (type == "series" || type == "live_category" || type == "live" || type == "movie") {
                    if (!mFavourite) {
                        // Favourites are counted with "favourite" as the second argument instead
                        // of the type, and the entry is inserted at the top.
                        val favoriteCount = repository.countStreamsByCategory("-3", "favourite", type)
                        if (favoriteCount > 0) {
                            val category = CategoryModel().apply {
                                categoryName = favouriteText
                                index = favoriteCount
                                categoryType = type
                                categoryId = "-3"
                            }
                            mCatList?.add(0, category)
                        }
                    }
                }

                // 6. Recent Watch
                if (type == "live" || type == "movie" || type == "series") {
                    if (!mRecentWatch) {
                        val recentRepositoryImp = repository as AppRepositoryImp
                        val watchCount = withContext(recentRepositoryImp.dispatchers.io) {
                            // The count runs on the io dispatcher, like the category query.
                            countRecentWatchItems(recentRepositoryImp, type)
                        }
                        if (watchCount > 0) {
                            val category = CategoryModel().apply {
                                categoryName = recentWatchText
                                index = watchCount
                                categoryType = type
                                categoryId = "-4"
                            }
                            mCatList?.add(0, category)
                        }
                    }
                }

                // 7. "All" Category
                val mAllCategory = CategoryModel().apply {
                    categoryName = allText
                    categoryType = type
                    categoryId = "-1"
                }

                // The cache is assigned before "All" is added at index 0. When a hide preference
                // removes "All", a series fragment still gets the entry, but its index is left
                // unset. Any type not listed here, such as "live_category", always gets "All"
                // without a count.
                when (type) {
                    "playlist_category",
                    "playlist" -> {
                        // Playlists get no "All" category
                    }
                    "series" -> {
                        SeriesCategoryCache.categories = mCatList
                        if (!(AppPreferences.prefs?.getBoolean("hideAllSeriesCat", false) ?: false)) {
                            val count = repository.countStreamsByCategory("-1", type, type)
                            mAllCategory.index = count
                            mCatList?.add(0, mAllCategory)
                        } else if (isSeriesFragment) {
                            mCatList?.add(0, mAllCategory)
                        }
                    }
                    "live" -> {
                        LiveCategoryCache.categories = mCatList
                        if (!(AppPreferences.prefs?.getBoolean("hideAllLiveCat", false) ?: false)) {
                            val count = repository.countStreamsByCategory("-1", type, type)
                            mAllCategory.index = count
                            mCatList?.add(0, mAllCategory)
                        } else if (isSeriesFragment) {
                            mCatList?.add(0, mAllCategory)
                        }
                    }
                    "movie" -> {
                        MovieCategoryCache.categories = mCatList
                        if (!(AppPreferences.prefs?.getBoolean("hideAllMovieCat", false) ?: false)) {
                            val count = repository.countStreamsByCategory("-1", type, type)
                            mAllCategory.index = count
                            mCatList?.add(0, mAllCategory)
                        } else if (isSeriesFragment) {
                            mCatList?.add(0, mAllCategory)
                        }
                    }
                    else -> {
                        mCatList?.add(0, mAllCategory)
                    }
                }

                // 8. Final update
                postCategories(mCatList)
            }

        } catch (e: Exception) {
            // A synchronous failure, for example while reading a cache, reports the exception's
            // cause text and posts null so observers stop waiting.
            e.printStackTrace()
            ErrorReporter.report(this, "${e.cause}")
            postCategories(null)
        }
    }


    fun loadStreams(type: String, categoryId: String?, query: String, stopLoading: Boolean) {
        // A null categoryId becomes "-1", the id used for the "All" category. StreamDataLoader
        // receives this ViewModel and the arguments and runs as the coroutine body.
        viewModelScope.launch(block = StreamDataLoader(categoryId ?: "-1", this, type, stopLoading, query))
    }


    /** Live categories for the player's channel list (LiveCategoryJob), with "uncategorised" and "favourites". */
    fun loadAllCategories(unCategoryText: String, favouriteText: String) {
        viewModelScope.launch(block = LiveCategoryJob(this, unCategoryText, favouriteText))
    }

    /** Streams of [list] matching the search [query] (StreamFilterJob). */
    fun launchStreamFilter(query: String, list: ArrayList<StreamDataModel>, isLive: Boolean) {
        viewModelScope.launch(block = StreamFilterJob(this, query, list, isLive))
    }

    /** Saves a new parental-control password for the signed-in user (ChangePasswordFragment). */
    fun updatePassword(password: String) {
        viewModelScope.launch {
            // The write runs on the io dispatcher, and nothing is posted back when it finishes.
            withContext(repository.dispatchers.io) { updateParentalPassword(repository, password) }
        }
    }

    /**
     * This uses setValue instead of postValue, so every caller must be on the main thread. Both
     * the cache path and the coroutine path in loadCategories satisfy this.
     */
    fun postCategories(catList: ArrayList<CategoryModel>?) {
        categoryLiveData.value = catList
    }


    fun loadCategoryItems(context: Context, type: String) {
        // ShowRefreshingDialogCoroutine is given this ViewModel, the context and the type, and
        // runs as the coroutine body in viewModelScope.
        viewModelScope.launch(
            block = ShowRefreshingDialogCoroutine(
                this,
                context,
                type
            )
        )
    }
}
