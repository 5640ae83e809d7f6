/*
 * Home screen fragment that fills several horizontal stream rows, a backdrop pager and a playlist
 * category list from a StreamCatViewModel. initViews starts background jobs on the view model's
 * scope, and observeData turns each LiveData emission into a new or updated adapter, showing the
 * matching section for a non-empty list and hiding it for a null or empty one. Adapter callbacks
 * come back into this fragment, which starts further jobs, redraws adapters or reruns
 * PlaylistCategoryJob through onRefresh. The lateinit database, menu and dialog fields must be
 * assigned before observeData delivers data or any item is clicked.
 */
package app.category

import android.annotation.SuppressLint
import android.content.Intent
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentHomeBinding
import app.util.CoroutineLauncher
import app.database.AppPreferences
import app.database.ParentalControlDatabase
import app.database.StreamDatabase
import app.epg.DialogHelper as DialogManager
import app.epg.StreamOptionsMenu
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher
import app.callbacks.DashboardActionListener
import app.interfaces.MovieDetailCallback
import app.ui.CallbackDispatcher
import app.ui2.BackdropPagerAdapter
import app.ui2.MovieCategoryAdapter
import app.ui2.StreamListAdapter
import app.util.DialogHelper
import app.util.UiUtils
import app.util.StorageHelper
import app.util.castOrPlay
import app.util.isM3uLogin
import app.view.ViewUtils
import app.viewmodel.jobs.AddFavouriteAction
import app.viewmodel.jobs.BackdropLoadJob
import app.viewmodel.jobs.DeletePlaylistDialogTask
import app.viewmodel.jobs.PlaylistCategoryJob
import app.viewmodel.jobs.RecentMoviesTask
import app.viewmodel.jobs.RecentSeriesTask
import app.viewmodel.jobs.RecentWatchMovieJob
import app.viewmodel.jobs.RecentWatchSeriesJob
import app.viewmodel.jobs.RemoveFromStreamTask
import app.viewmodel.jobs.RenamePlaylistDialogTask
import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.SeriesDetailActivity
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager

/**
 * Implements the three adapter listener interfaces, so every row adapter and the pager report
 * clicks and changes back to this fragment.
 */
class StreamCatFragment : BaseFragment<FragmentHomeBinding>(),
    StreamListAdapter.StreamActionListener,
    BackdropPagerAdapter.BackdropActionListener,
    MovieCategoryAdapter.MovieCategoryCallback {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Scoped to this fragment, and its viewModelScope is the scope for every job launched here, so
     * those jobs are cancelled when the view model is cleared.
     */
    private val viewModel: StreamCatViewModel by viewModels()

    /**
     * Never assigned in this class: reading any of these four before they are set throws
     * UninitializedPropertyAccessException, and popUpHelper is handed to every adapter built in
     * observeData.
     */
    lateinit var streamDataBase: StreamDatabase
    lateinit var popUpHelper: StreamOptionsMenu
    lateinit var parentalControlDataBase: ParentalControlDatabase
    lateinit var dialogManager: DialogManager

    /**
     * Null until the first non-empty emission, so notifyAdapterChanged and onPositionChanged use
     * safe calls and do nothing before then.
     */
    private var movieAdapter: StreamListAdapter? = null
    private var seriesAdapter: StreamListAdapter? = null
    private var recentMovieAdapter: StreamListAdapter? = null
    private var recentSeriesAdapter: StreamListAdapter? = null

    private var pagedAdapter: BackdropPagerAdapter? = null
    private var categoryAdapter: MovieCategoryAdapter? = null

    /**
     * Latest lists from the two observers, kept on the fragment between emissions.
     */
    private var movieList: java.util.ArrayList<StreamDataModel>? = null
    private var seriesList: java.util.ArrayList<StreamDataModel>? = null
    private var categoryList: java.util.ArrayList<CategoryModel>? = null

    /**
     * Runs the job unless the flag is strictly true: with prefs null the comparison is null !=
     * true, so the job still runs.
     */
    private fun refreshRecentMovies() {
        val prefs = AppPreferences.prefs

        // Logic: If "hideRecentWatchMovie" is NOT set to true, then run the task.
        if (prefs?.getBoolean("hideRecentWatchMovie", false) != true) { // Default false (fetch if anything but strictly true)
             CoroutineLauncher.launch(viewModel.viewModelScope, RecentWatchMovieJob(viewModel))
        }
    }

    private fun refreshRecentSeries() {
        val prefs = AppPreferences.prefs

        // Logic: If "hideRecentWatchSeries" is NOT set to true, AND it is NOT m3u login.
        if (prefs?.getBoolean("hideRecentWatchSeries", false) != true && !isM3uLogin()) {
             CoroutineLauncher.launch(viewModel.viewModelScope, RecentWatchSeriesJob(viewModel))
        }
    }

    /**
     * Starts the data jobs first; the observers in observeData attach adapters later, so the
     * layout managers set below only need to exist before the first emission.
     */
    override fun initViews() {
        // Set up listeners
        binding.h.setOnScrollChangeListener(
            CallbackDispatcher(1, this)
        )

        CoroutineLauncher.launch(viewModel.viewModelScope, RecentMoviesTask(viewModel))
        CoroutineLauncher.launch(viewModel.viewModelScope, RecentSeriesTask(viewModel))

        // Handle Backdrop background images
        CoroutineLauncher.launch(viewModel.viewModelScope, BackdropLoadJob(viewModel))

        refreshRecentMovies()
        refreshRecentSeries()
        // Categories load here only for non-M3U logins, while onRefresh launches the same job with
        // no such check.
        if (!isM3uLogin()) {
            CoroutineLauncher.launch(viewModel.viewModelScope, PlaylistCategoryJob(viewModel))
        }
        StorageHelper.loadErrorPlaceholder(context, binding.c.b)

        // All five rows scroll horizontally; binding.l gets a vertical LinearLayoutManager only
        // when the category adapter is first built.
        binding.m.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.n.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        binding.k.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        binding.o.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.p.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

    }

    override fun setListeners() {
    }

    override fun observeData() {

        // Every loading emission, whatever its value, reloads the playlist categories.
        viewModel.loadingLiveData.observe(viewLifecycleOwner,LiveDataFunctionObserver{
            onRefresh()
        })
        viewModel.favouriteStreamsLiveData.observe(viewLifecycleOwner, LiveDataFunctionObserver<java.util.ArrayList<StreamDataModel>?>{
            movieList = it
            if (it.isNullOrEmpty()) {
                ViewUtils.hide(binding.e,true)
            } else {
                ViewUtils.show(binding.e,true)
                // A fresh adapter replaces the old one on each emission, and the !! holds because
                // this branch runs only for a non-empty list.
                movieAdapter = StreamListAdapter(movieList!!, requireContext(), "movie","-1",false,this,popUpHelper)
                binding.m.adapter = movieAdapter
            }
        })
        viewModel.allStreamsLiveData.observe(viewLifecycleOwner, LiveDataFunctionObserver<java.util.ArrayList<StreamDataModel>?> {
            seriesList = it
            if (it.isNullOrEmpty()) {
                ViewUtils.hide(binding.f,true)
            } else {
                ViewUtils.show(binding.f,true)
                seriesAdapter = StreamListAdapter(seriesList!!, requireContext(), "series","-1",false,this,popUpHelper)
                binding.n.adapter = seriesAdapter
            }
        })
        // A non-empty list feeds the backdrop pager, and any exception while showing it hides
        // binding.b instead of crashing.
        viewModel.seriesStreamsLiveData.observe(viewLifecycleOwner, LiveDataFunctionObserver<java.util.ArrayList<StreamDataModel>?> {
            val allContent = java.util.ArrayList<StreamDataModel>()
            if (it.isNullOrEmpty()) {
                if (!movieList.isNullOrEmpty()) {
                    allContent.addAll(movieList!!)
                }
                if (!seriesList.isNullOrEmpty()) {
                    allContent.addAll(seriesList!!)
                }
            } else {
                allContent.addAll(it)
            }
            try {
                if (it.isNullOrEmpty()) {
                    ViewUtils.hide(binding.b,true)
                } else {
                    ViewUtils.show(binding.b,true)
                    ViewUtils.show(binding.h,true)
                    setupStreamAdapter(it)
                }
            } catch (e: java.lang.Exception) {
                ViewUtils.hide(binding.b,true)
            }
        })
        viewModel.filteredCategoryLiveData.observe(viewLifecycleOwner, LiveDataFunctionObserver<java.util.ArrayList<CategoryModel>?> {
            categoryList = it
            if (it.isNullOrEmpty()) {
                ViewUtils.hide(binding.g,true)
            } else {
                ViewUtils.show(binding.g,true)
                // Built once and reused; later emissions only go through sortAndSubmit, so scroll
                // position and the adapter instance survive updates.
                if (categoryAdapter == null) {
                    categoryAdapter = MovieCategoryAdapter(requireContext(),"playlist",popUpHelper,this)
                    binding.l.layoutManager = LinearLayoutManager(context)
                    binding.l.adapter = categoryAdapter
                }
                categoryAdapter?.sortAndSubmit(categoryList ?: java.util.ArrayList())
            }
        })
        viewModel.searchStreamsLiveData.observe(viewLifecycleOwner, LiveDataFunctionObserver<java.util.ArrayList<StreamDataModel>?> {
            if (it.isNullOrEmpty()) {
                ViewUtils.hide(binding.i,true)
            } else {
                // Check m3u logic
                val loginType = AppPreferences.prefs?.getString("login_type","xtream code api") ?: "xtream code api"
                if ("xtream code m3u" == loginType) {
                    binding.q.text = getString(R.string.continues_watch)
                }
                ViewUtils.show(binding.i,true)
                // Skips building the adapter when the fragment has no context, whereas the other
                // observers use requireContext, which throws in that case.
                context?.let { ctx ->
                    recentMovieAdapter = StreamListAdapter(it, ctx,"recent_watch_movie","-4",false,this,popUpHelper)
                    binding.o.adapter = recentMovieAdapter
                }
            }
        })
        viewModel.liveStreamsLiveData.observe(viewLifecycleOwner, LiveDataFunctionObserver<java.util.ArrayList<StreamDataModel>?> {
            if (it.isNullOrEmpty()) {
                ViewUtils.hide(binding.j,true)
            } else {
                ViewUtils.show(binding.j,true)
                recentSeriesAdapter = StreamListAdapter(it, requireContext(),"recent_watch_series","-4",false,this,popUpHelper)
                binding.p.adapter = recentSeriesAdapter
            }
        })

    }

    /**
     * Pairs the pager binding.r with indicator binding.d and a page transformer; an exception is
     * only printed, leaving the previous pager adapter in place.
     */
    private fun setupStreamAdapter(list: java.util.ArrayList<StreamDataModel>) {
        try {
            val itemDecoration = ItemDecoration()
            pagedAdapter = BackdropPagerAdapter(requireActivity(),list,streamDataBase,this)
            binding.r.adapter = pagedAdapter
            binding.d.attachToPager(binding.r,ViewPagerAttacher())
            binding.r.setPageTransformer(true, itemDecoration)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reloads categories whatever the new empty state is.
     */
    override fun onEmptyStateChanged(boolean: Boolean) {
        onRefresh()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyAdapterChanged(type: String) {
        categoryAdapter?.notifyDataSetChanged()
        if (type == "series") {
            seriesAdapter?.notifyDataSetChanged()
        } else {
            movieAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Reloads only the playlist categories; the recent-watch rows are refreshed through
     * refreshRecentMovies and refreshRecentSeries instead.
     */
    override fun onRefresh() {
        CoroutineLauncher.launch(viewModel.viewModelScope, PlaylistCategoryJob(viewModel))
    }

    override fun onResume() {
        super.onResume()
        // Each flag is cleared before its refresh, so one setting triggers one reload on the next
        // resume.
        if (UiUtils.isFirstLaunch) {
            UiUtils.isFirstLaunch = false
            refreshRecentMovies()
        }
        if (UiUtils.isTvMode) {
            UiUtils.isTvMode = false
            refreshRecentSeries()
        }

    }

    override fun onSearch(searchQuery: String?) {
        // Both "series" and "recent_watch_series" count as series for the recent-watch refresh.
        if (searchQuery == "series" || searchQuery == "recent_watch_series") {
            refreshRecentSeries()
        } else {
            refreshRecentMovies()
        }
        refreshRecentMovies()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onPositionChanged(position: Int) {
        movieAdapter?.notifyDataSetChanged()
        seriesAdapter?.notifyDataSetChanged()
        pagedAdapter?.notifyDataSetChanged()
        if (position != 0) {
            onRefresh()
        }
    }

    /**
     * A null stream is ignored. A stream in a locked category opens only after the password dialog
     * succeeds, but a locked category with no stored password opens directly.
     */
    override fun onItemClick(stream: StreamDataModel?) {
         stream ?: return
         if (parentalControlDataBase.hasCategory(stream.streamType,stream.categoryId)) {
             val pcPassword = parentalControlDataBase.getPassword()
             if (!pcPassword.isNullOrEmpty()) {
                 DialogHelper.showParentalPasswordDialog(context,parentalControlDataBase,pcPassword,object : MovieDetailCallback {
                     override fun onSuccess() {
                         openStreamDetail(stream)
                     }
                     override fun onParentalControlFreeAccess() {

                     }
                 })
             } else {
                 openStreamDetail(stream)
             }
         } else {
             openStreamDetail(stream)
         }
    }

    override fun onDelete(categoryModel: CategoryModel) {
        // Requires the fragment context to be Hilt's FragmentContextWrapper; any other context
        // throws ClassCastException at this cast.
        CoroutineLauncher.launch(viewModel.viewModelScope, DeletePlaylistDialogTask(viewModel,context as ViewComponentManager.FragmentContextWrapper,categoryModel))
    }

    override fun onRename(categoryModel: CategoryModel) {
        CoroutineLauncher.launch(viewModel.viewModelScope, RenamePlaylistDialogTask(viewModel, context as ViewComponentManager.FragmentContextWrapper, categoryModel))
    }

    /**
     * Only "movie" and "series" are handled: a movie goes through castOrPlay with its category id,
     * a series starts SeriesDetailActivity with the "type" and "model" extras, and any other type
     * does nothing.
     */
    private fun openStreamDetail(stream: StreamDataModel) {
        if (stream.streamType == "movie") {
            castOrPlay(requireActivity(),stream,stream.categoryId,"movie")
        } else if (stream.streamType == "series") {
            val intent = Intent(
                requireContext(),
                SeriesDetailActivity::class.java
            )
            intent.putExtra("type", "series")
            intent.putExtra("model", stream)
            requireActivity().startActivity(intent)
        }
    }

    /**
     * A null streamType counts as "movie" when choosing which row to redraw.
     */
    override fun onPlayClick(model: StreamDataModel) {
         CoroutineLauncher.launch(viewModel.viewModelScope, AddFavouriteAction(model, viewModel))
         notifyAdapterChanged(model.streamType ?: "movie")
    }

    override fun onInfoClick(model: StreamDataModel) {
         // Category data reloads once the dialog reports its action complete.
         dialogManager.showPlaylistDialog(requireContext(),model,object : DashboardActionListener {
            override fun onActionComplete() {
                onRefresh()
            }

        },null)
    }
    
    
    override fun onFavouriteClick(stream: StreamDataModel) {
        // The job is labelled "favourite"; as in onPlayClick, a null type redraws the movie row.
        CoroutineLauncher.launch(viewModel.viewModelScope, RemoveFromStreamTask(stream, viewModel, "favourite"))
        notifyAdapterChanged(stream.streamType ?: "movie")
    }

}
