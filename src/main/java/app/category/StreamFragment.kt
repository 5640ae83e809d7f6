/*
 * Shows one stream type (movie, live, series or radio) as a category list beside a grid or list of
 * that category's streams, with search and a choice of layout. initViews wires the app bar and
 * sets the column mode before building the grid. It then registers the LiveData observers and
 * calls loadInitialData, which requests categories from the view model (radio skips this step).
 * The category observer picks a selection and calls loadStreams, and the streams observer stores
 * the result in allStreams and rebuilds the adapter. Filtering pushes either allStreams or a
 * filtered list into the LiveData that feeds whichever adapter setupAdapter created.
 */
package app.category

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentStreamBinding
import app.database.AppPreferences
import app.epg.StreamOptionsMenu
import app.util.click
import app.util.gone
import app.util.visible
import app.player.adapters.ChannelListAdapter
import app.ui.ActivityClickListener
import app.ui.ClickHandler
import app.ui.ClickListenerNext
import app.ui2.CategoryListAdapter
import app.ui2.StreamListAdapter
import app.util.StorageHelper
import app.util.isAndroid13OrAbove
import app.util.isLandscape
import app.util.isM3uLogin
import app.util.isTablet
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel

class StreamFragment :
    ViewBindingFragmentD<FragmentStreamBinding>() {

    /**
     * Scoped to this fragment by viewModels(), so it keeps its state across configuration changes;
     * every load and filter request goes through it.
     */
    val viewModel: StreamCatViewModel by viewModels()

    /**
     * Lazy because getString needs an attached context; these four labels are resolved on first
     * use and passed to viewModel.loadCategories.
     */
    val favoritesLabel: String by lazy { getString(R.string.favorites) }
    val uncategorizedLabel: String by lazy { getString(R.string.uncategories) }
    val recentWatchLabel: String by lazy { getString(R.string.recent_watch) }
    val allLabel: String by lazy { getString(R.string.all) }

    /**
     * Passed to both adapters in setupAdapter; as a lateinit it must be assigned before the first
     * streams result arrives, or reading it throws.
     */
    lateinit var popUpHelper: StreamOptionsMenu

    @JvmField
    var selectedCategory: CategoryModel? = null
    @JvmField
    var categoryList: ArrayList<CategoryModel>? = null
    @JvmField
    var streamAdapter: StreamListAdapter? = null
    var categoryAdapter: CategoryListAdapter? = null
    @JvmField
    var liveAdapter: ChannelListAdapter? = null
    var gridLayoutManager: GridLayoutManager? = null
    var handler: Handler? = null
    var runnable: Runnable? = null
    /**
     * Both delegate to handler and runnable through property references, so refreshHandler and
     * handler read and write the same field, as do refreshRunnable and runnable.
     */
    var refreshHandler by this::handler
    var refreshRunnable by this::runnable

    /**
     * Last non-null list from streamsLiveData; setupAdapter copies it into each new adapter, and
     * filterStreams searches it or restores it.
     */
    var allStreams = ArrayList<StreamDataModel>()
    @JvmField
    var streamType: String = ""
    @JvmField
    var isSmallView: Boolean = true
    @JvmField
    var useDensityColumns: Boolean = true // true = density, false = fixed (1/2)

    var isFromActivity: Boolean = false
    var openSearchOnStart: Boolean = false

    var pendingLoad = false

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        streamType = savedInstanceState?.getString("type", "movie") ?: "movie"
        // Android 13 and above use the class-typed getParcelable overload; older versions fall
        // back to the untyped one.
        selectedCategory =
            if (isAndroid13OrAbove()) arguments?.getParcelable("model", CategoryModel::class.java) else
                arguments?.getParcelable<CategoryModel>("model")
        // A category argument decides the type through its categoryType; otherwise the "type"
        // argument is used, and every null case ends in "movie".
        streamType =
            if (selectedCategory == null) arguments?.getString("type", "movie") ?: "movie" else selectedCategory?.categoryType
                ?: "movie"
        isFromActivity = arguments?.getBoolean("is_from_activity", false) ?: false
        // Read at the end of initViews to open the screen straight into search.
        openSearchOnStart = arguments?.getBoolean("action_search", false) ?: false

    }

    override fun onDestroyView() {
        // Runs before super so the binding still refers to the live views when the hints are
        // hidden.
        binding.progressHint?.visibility = View.GONE
        binding.noDataHint?.visibility = View.GONE
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initViews() {
        binding.includeAppBar.apply {
            // Refresh is only offered for Live/VOD/Series
            when (streamType) {
                "movie", "live", "series" -> refreshIcon?.visible(true)
                else -> refreshIcon?.gone(true)
            }
            refreshIcon?.setOnClickListener(DrawerClickListener(this@StreamFragment, 0))

            // === MODE-SPECIFIC LOGIC (Activity vs Drawer) ===
            backIcon.visible(isFromActivity)
            // When opened from an activity the back icon replaces the drawer icon, and the status
            // bar spacer is hidden.
            drawerMenuIcon?.gone(isFromActivity)
            statusBar?.gone(isFromActivity)
            // Radio has no categories or menu, so the option layout and bottom layout are hidden
            // and a fixed title is shown instead.
            if (streamType == "radio") {
                menuIcon?.gone(true)
                optionLayout.gone(true)
                binding.bottomLayout?.gone(true)
                titleText.text = getString(R.string.radio)
                titleText.visibility = View.VISIBLE
            } else {
                menuIcon?.visibility = View.VISIBLE
                titleText.gone(true)
            }

            // === OPTION LAYOUT (Category + Sort) ===
            optionLayout.setOnClickListener(
                CategoryFilterClickListener(
                    this@StreamFragment, 0
                )
            )
            val mode = ClickListenerNext(10, this@StreamFragment)
            sortIcon.setOnClickListener(
                mode
            )

            // The small/full view choice persists across sessions under "isStreamSmallView",
            // defaulting to small.
            isSmallView = AppPreferences.prefs?.getBoolean("isStreamSmallView", true)
                ?: true
            updateViewToggleIcon()

            // === BACK BUTTON ===
            backIcon.setOnClickListener(ActivityClickListener(12, this@StreamFragment))

            // === MENU ICON (Drawer) ===
            menuIcon?.setOnClickListener(
                ClickHandler(14, this@StreamFragment)
            )
            drawerMenuIcon?.setOnClickListener(
                DrawerClickListener(
                    this@StreamFragment,
                    1
                )
            )

            // === SEARCH FUNCTIONALITY ===
            searchText.setOnEditorActionListener(
                UrlEditorActionListener(this@StreamFragment)
            )

            searchText.addTextChangedListener(
                FilterTextWatcher(this@StreamFragment)
            )

            binding.filterText?.addTextChangedListener(
                DelayedTextWatcher(this@StreamFragment)
            )

            searchIcon.click(SearchToggleListener(this@StreamFragment))
            finalSearchIcon.click(SearchSubmitListener(this@StreamFragment))

        }
        /* Setup view toggle (density/fixed + small/full) */
        setupViewToggle()

        /* Setup grid layout based on orientation + device */
        setupGridLayout()

        /* Observe ViewModel */
        observeData()

        /* Load error placeholder */
        StorageHelper.loadErrorPlaceholder(context, binding.includeEmptyState.errorImage)

        /* Load initial data */
        loadInitialData()

        // Forces full view, then simulates a tap on the search icon so the same
        // SearchToggleListener path opens search as a real tap would.
        if (openSearchOnStart) {
            isSmallView = false
            updateViewToggleIcon()
            binding.includeAppBar.searchIcon.performClick()
        }
    }

    /**
     * Radio builds a category locally with id "-6" and type "radio" and loads streams directly.
     * Every other type shows progress and waits for categoryLiveData to deliver categories.
     */
    fun loadInitialData() {
        if (streamType == "radio") {
            selectedCategory = CategoryModel().apply {
                this.categoryId = "-6"
                this.categoryName = getString(R.string.radio)
            }
            selectedCategory?.categoryType = "radio"
            loadStreams()
        } else {
            binding.includeProgress.progressBar.visible(true)
            viewModel.loadCategories(
                streamType,
                uncategorizedLabel, recentWatchLabel, favoritesLabel, allLabel,
                false
            )
        }
    }

    override fun setListeners() {
    }

    /**
     * Passed as the last argument of viewModel.loadStreams and reset to false after every call.
     */
    var isFirstLoad = false

    override fun observeData() {
        // Keeps any category already chosen (from arguments or an earlier pick). Otherwise it
        // takes the second entry when there are at least two, e.g. three categories select
        // cats[1], and a single one selects cats[0]. A null or empty list selects nothing and
        // hides the content.
        viewModel.categoryLiveData.observe(viewLifecycleOwner) { cats ->
            categoryList = cats
            if (!cats.isNullOrEmpty()) {
                if (selectedCategory == null) {
                    // Prefer the second entry when there is one
                    selectedCategory = if (cats.size > 1) {
                        cats[1]
                    } else {
                        cats[0]
                    }
                }
                onCategorySelected(selectedCategory)
            }
            populateCategories()
            setContentVisible(!cats.isNullOrEmpty())
            binding.includeProgress.progressBar.gone(true)
        }
        // A null result keeps the previous allStreams but still hides progress and rebuilds the
        // adapter.
        viewModel.streamsLiveData.observe(viewLifecycleOwner) { streams ->
            if (streams != null) {
                allStreams = streams
            }
            binding.includeProgress.progressBar.gone(true)
            setupAdapter()
        }
        // Used by filterStreams for the StreamListAdapter layout; updates items in place without
        // rebuilding the adapter.
        viewModel.recentWatchStreamsLiveData.observe(viewLifecycleOwner) { streams ->
            if (streams != null) streamAdapter?.updateItems(streams)
        }
        // Counterpart for the ChannelListAdapter layout (live with liveItemType 1).
        viewModel.unCategoryStreamsLiveData.observe(viewLifecycleOwner) { streams ->
            liveAdapter?.updateList(streams)
        }
    }

    /**
     * Ignores null, otherwise records the choice, shows its name in the app bar and reloads
     * streams for it.
     */
    fun onCategorySelected(category: CategoryModel?) {
        if (category == null) return
        selectedCategory = category
        binding.includeAppBar.categoryText.text = selectedCategory?.categoryName ?: ""
        loadStreams()
    }

    /**
     * Without a selection, empty id and type strings are sent to the view model.
     */
    fun loadStreams() {
        binding.includeProgress.progressBar.visible(true)
        viewModel.loadStreams(
            streamType,
            selectedCategory?.categoryId ?: "",
            selectedCategory?.categoryType ?: "",
            isFirstLoad
        )
        isFirstLoad = false
    }

    /**
     * Builds a new adapter each time it is called. The loop keeps scanning after a match, so if
     * several categories share the selected id, the last one is scrolled into view.
     */
    internal fun populateCategories() {
        val categories = categoryList
        if (categories.isNullOrEmpty()) return

        binding.categoryRecyclerView?.layoutManager =
            LinearLayoutManager(requireContext())

        categoryAdapter = CategoryListAdapter(
            categories,
            requireContext(),
            streamType,
            selectedCategory,
            CategorySelectListener(this),
            showCount = true
        )
        binding.categoryRecyclerView?.adapter = categoryAdapter

        for ((index, cat) in categories.withIndex()) {
            if (selectedCategory != null && selectedCategory?.categoryId == cat.categoryId) {
                binding.categoryRecyclerView?.scrollToPosition(index)
            }
        }
    }

    /**
     * Shows the error layout when the adapter currently in use has zero items; if that adapter is
     * still null, the layout is left unchanged.
     */
    fun updateEmptyState(isChannelList: Boolean) {
        if (isChannelList) {
            liveAdapter?.let {
                binding.includeEmptyState.errorLayout.visible(it.itemCount == 0)
            }
        } else {
            streamAdapter?.let {
                binding.includeEmptyState.errorLayout.visible(it.itemCount == 0)
            }
        }

    }

    /**
     * Old views and the recycled pool are cleared first so view holders sized for the previous
     * span are not reused. Density mode starts from width in dp divided by 180, e.g. 1080 px at
     * density 3 is 360 dp, giving 2. A phone in portrait showing movies then adds 1, for 3
     * columns.
     */
    fun setupGridLayout() {
        binding.streamRecyclerView.removeAllViewsInLayout()
        binding.streamRecyclerView.recycledViewPool.clear()
        val ctx = context
        val span = if (ctx != null) {
            if (useDensityColumns) {
                // If reading display metrics throws, the base falls back to 4 on tablets and 3
                // otherwise.
                val base = try {
                    val dm = ctx.resources.displayMetrics
                    val widthDp = dm.widthPixels / dm.density
                    (widthDp / 180).toInt()
                } catch (_: Exception) {
                    if (ctx.isTablet()) 4 else 3
                }
                when {
                    ctx.isTablet() -> {
                        // Tablet, live and not an M3U login: liveItemType 3 adds columns, any
                        // other type removes them. A 1200 dp tablet (base 6) in small view gives 4
                        // for other types and 7 for type 3.
                        if (streamType == "live" && !isM3uLogin()) {
                            if ((AppPreferences.prefs?.getInt("liveItemType", 1) ?: 1) != 3) {
                                base - if (isSmallView) 2 else 1
                            } else {
                                base + if (isSmallView) 1 else 2
                            }
                        } else {
                            // Other tablet content: small view removes one column, full view adds
                            // two.
                            base + if (isSmallView) -1 else 2
                        }
                    }

                    ctx.isLandscape() -> {
                        if (streamType == "live" && !isM3uLogin() &&
                            (AppPreferences.prefs?.getInt("liveItemType", 1) ?: 1) != 3
                        ) {
                            base + if (isSmallView) -1 else 0
                        } else {
                            base + if (isSmallView) 1 else 2
                        }
                    }

                    else -> {
                        if (streamType == "live") {
                            // Phone portrait live lists get one extra column only for liveItemType
                            // 3.
                            base + if ((AppPreferences.prefs?.getInt("liveItemType", 1) ?: 1) == 3) 1 else 0
                        } else {
                            base + 1
                        }
                    }
                }
            } else {
                // === FIXED COLUMNS ===
                when {
                    // Fixed mode uses 2 columns on tablets or in landscape and 1 on phones in
                    // portrait.
                    ctx.isTablet() -> 2
                    ctx.isLandscape() -> 2
                    else -> 1
                }
            }
        } else {
            2
        }

        // coerceAtLeast(1) catches negative results, e.g. a tablet base of 1 in small view with
        // live type 1 gives -1, which becomes 1.
        gridLayoutManager = GridLayoutManager(context, span.coerceAtLeast(1))
        binding.streamRecyclerView.layoutManager = gridLayoutManager
    }


    fun setupViewToggle() {
        useDensityColumns = (AppPreferences.prefs?.getInt("liveItemType", 1) ?: 1) != 1
        if (streamType == "live") {
            binding.includeAppBar.typeIcon.visibility = View.VISIBLE
            context?.let {
                // The icon reflects the stored live layout: 1 for the EPG grid, 3 for a list,
                // anything else for a plain grid.
                val iconRes = when (AppPreferences.prefs?.getInt("liveItemType", 1) ?: 1) {
                    1 -> R.drawable.ic_grid_epg
                    3 -> R.drawable.ic_list_view
                    else -> R.drawable.ic_grid_view
                }
                binding.includeAppBar.typeIcon.setImageDrawable(
                    ContextCompat.getDrawable(it, iconRes)
                )
            }
        } else {
            useDensityColumns = true
            binding.includeAppBar.typeIcon.visibility = View.GONE
        }
        // The listener is attached even when the icon is hidden for non-live types.
        binding.includeAppBar.typeIcon.setOnClickListener(
            CategoryFilterClickListener(
                this@StreamFragment, 1
            )
        )
    }

    /**
     * The menu icon shows a cross in small view. The bottom layout follows isSmallView for every
     * type except radio, which hides it in initViews.
     */
    fun updateViewToggleIcon() {
        // Change icon
        context?.let {
            binding.includeAppBar.menuIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    it,
                    if (isSmallView) R.drawable.ic_cross
                    else R.drawable.ic_menu_unselected
                )
            )
        }
        // This is the only place that shows the bottom layout again after setContentVisible(false)
        // hid it.
        if (streamType != "radio") binding.bottomLayout?.visible(isSmallView)

    }

    /**
     * Live with liveItemType 1 gets a ChannelListAdapter, and every other case gets a
     * StreamListAdapter; the choice must match isLiveChannel in filterStreams. Each call builds a
     * new adapter over a copy of allStreams, so in-place updates never change allStreams, which
     * filterStreams relies on to restore the full list.
     */
    fun setupAdapter() {
        if (streamType == "live" && (AppPreferences.prefs?.getInt("liveItemType", 1) ?: 1) == 1) {
            setContentVisible(true)
            val streams = ArrayList<StreamDataModel>().apply {
                addAll(allStreams)
            }
            liveAdapter = ChannelListAdapter(
                requireContext(),
                streams,
                null,
                selectedCategory,
                false,
                popUpHelper,
                StreamSelectListener(this)
            )
            binding.streamRecyclerView.adapter = liveAdapter
            updateEmptyState(true)
            // Keeps the empty state in sync as the channel list changes after creation.
            liveAdapter?.registerAdapterDataObserver(PagerDataObserver(this))
        } else {
            val streams = ArrayList<StreamDataModel>().apply {
                addAll(allStreams)
            }
            setContentVisible(true)
            streamAdapter = StreamListAdapter(
                streams = streams,
                context = requireContext(),
                type = streamType,
                categoryId = selectedCategory?.categoryId,
                fullLayout = true,
                itemClickListener = null,
                popUpHelper = popUpHelper,
            )
            // The pool is cleared again because the previous adapter may have used different view
            // types.
            binding.streamRecyclerView.recycledViewPool.clear()
            binding.streamRecyclerView.adapter = streamAdapter
            updateEmptyState(false)
            // Data observer for empty state
            streamAdapter?.registerAdapterDataObserver(object :
                RecyclerView.AdapterDataObserver() {
                override fun onChanged() = updateEmptyState(false)
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = updateEmptyState(false)
                // Delegates to the two-argument overload and then refreshes the empty state.
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                    onItemRangeChanged(positionStart, itemCount)
                    updateEmptyState(false)
                }

                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
                    updateEmptyState(false)

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
                    updateEmptyState(false)

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
                    updateEmptyState(false)
            })
        }

    }

    /**
     * True shows the list, plus the option layout for every type except radio. False hides the
     * list, the option layout and the bottom layout.
     */
    fun setContentVisible(hasData: Boolean) {
        if (hasData) {
            binding.streamRecyclerView.visibility = View.VISIBLE
            if (streamType != "radio") binding.includeAppBar.optionLayout.visibility = View.VISIBLE
        } else {
            binding.streamRecyclerView.gone(true)
            binding.includeAppBar.optionLayout.visibility = View.GONE
            binding.bottomLayout?.visibility = View.GONE
        }
    }

    /*Main Menu Filtering functionality*/
    internal fun filterStreams(searchValue: String) {
        // Must pick the same adapter branch as setupAdapter, so results reach the adapter actually
        // on screen: unCategoryStreamsLiveData for the channel list, recentWatchStreamsLiveData
        // for the stream list.
        val isLiveChannel =
            streamType == "live" && (AppPreferences.prefs?.getInt("liveItemType", 1) ?: 1) == 1
        // With no streams loaded, nothing happens and the adapter keeps its current items.
        if (allStreams.isNotEmpty()) {
            if (searchValue.isBlank()) {
                // blank search -> restore full list
                if (isLiveChannel) {
                    viewModel.unCategoryStreamsLiveData.value = allStreams
                } else {
                    viewModel.recentWatchStreamsLiveData.value = allStreams
                }
            } else {
                // A non-blank query is handed to the view model with the full list and the layout
                // flag; matching is done there.
                viewModel.launchStreamFilter(
                    searchValue,
                    allStreams,
                    isLiveChannel
                )

            }
        }
    }


}
