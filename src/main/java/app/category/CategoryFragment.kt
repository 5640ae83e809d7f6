/*
 * Shows the categories of one content type in a RecyclerView and opens StreamFragmentActivity when
 * a category is tapped or search is chosen. onCreate takes the type from saved state or from the
 * "type" argument, and onSaveInstanceState stores it again. loadCategories shows the progress bar
 * and asks StreamCatViewModel for the list, passing the localized section titles. The
 * categoryLiveData observer hides the progress bar, switches between the list and the no-data
 * placeholder, and gives the list to CategoryAdapter. Typing posts a SearchRunnable after a
 * two-second delay, and a blank field resets the adapter filter.
 */
package app.category

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CategoryFragmentBinding
import app.ui.ClickDispatcher
import app.ui2.CategoryAdapter
import app.util.StorageHelper
import app.util.isLandscape
import app.util.isTablet
import app.util.showSortDialog
import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.StreamFragmentActivity
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import app.view.ViewUtils

class CategoryFragment : ViewBindingFragmentA<CategoryFragmentBinding>(CategoryFragmentBinding::inflate),
    View.OnClickListener,
    CategoryAdapter.OnCategoryClickListener {
    /**
     * Content type that is passed to the adapter, the view model and the launched activities; it
     * defaults to "movie" when neither saved state nor arguments hold one.
     */
    var contentType: String = "movie"
    var categoryAdapter: CategoryAdapter? = null
    private val viewModel: StreamCatViewModel by viewModels()
    var categories: ArrayList<CategoryModel> = arrayListOf()
    /**
     * Fallback section titles. initViews replaces all four with string resources, and
     * loadCategories sends them to the view model.
     */
    private var recentWatchTitle = "Recent Watch"
    private var favoritesTitle = "FAVORITES"
    private var allTitle = "all"
    private var uncategorizedTitle = "UnCategories"
    /**
     * The pending delayed search and the handler it was posted on, kept so that a newer keystroke
     * can cancel the older search.
     */
    private var searchRunnable: SearchRunnable? = null
    private var searchHandler: Handler? = null

    companion object {
        const val ZERO = 0
        const val DEFAULT_INDEX = ZERO
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over arguments, so a recreated fragment keeps its type; a
        // missing key in either source falls back to "movie".
        contentType = if (savedInstanceState != null)
            savedInstanceState.getString("type") ?: "movie"
        else
            arguments?.getString("type") ?: "movie"
    }

    override fun onResume() {
        super.onResume()
        // Both ad containers are nullable in the binding, so layouts without them skip these
        // calls.
        binding.rlAds?.visibility = View.GONE
        binding.rlAds2?.visibility = View.GONE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("type", contentType)
    }

    /**
     * Sets the current content type on the model, then sends the model to StreamFragmentActivity
     * under "model", both as a direct extra and again inside the merged bundle.
     */
    override fun onCategoryClick(model: CategoryModel) {
        model.categoryType = contentType
        val bundle = Bundle()
        bundle.putParcelable("model", model)
        val intent = Intent(context, StreamFragmentActivity::class.java)
        intent.putExtra("model", model)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Opens StreamFragmentActivity with action "action_search"; the content type goes in
            // as a direct extra and also inside the bundle, together with the action_search flag.
            R.id.ivSearch -> {
                val bundle = Bundle()
                bundle.putString("type", contentType)
                bundle.putBoolean("action_search", true)
                val intent = Intent(context, StreamFragmentActivity::class.java)
                intent.action = "action_search"
                intent.putExtra("type", contentType)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            // The sort dialog reloads the categories through its refresh callback; nothing happens
            // if the fragment is detached and context is null.
            R.id.ivSort -> context?.showSortDialog(
                mContentType = contentType,
                onCategoryRefresh = {
                    loadCategories()
                }
            )
        }
    }

    /**
     * Chooses the layout manager again, because rotation can switch between the grid and the list.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupLayoutManager()
    }

    override fun setListeners() {
        binding.ivSearch?.setOnClickListener(this)
        binding.ivSort?.setOnClickListener(this)
        binding.searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text is ignored here; the second listener below handles clearing.
                if (s.isNullOrEmpty()) return
                val query = s.toString()
                // No search is scheduled until the categories have loaded.
                if (categories.isEmpty()) return else {
                    // Cancels the earlier pending search, so only the last query typed within two
                    // seconds runs. For example, typing "a" then quickly "b" posts "a", removes
                    // it, posts "ab", and only "ab" runs after 2000 ms.
                    if (searchRunnable != null) searchHandler?.removeCallbacks(searchRunnable!!)
                    searchHandler = Handler(Looper.getMainLooper())
                    searchRunnable = SearchRunnable(3, query, this@CategoryFragment)
                    searchHandler?.postDelayed(searchRunnable!!, 2000L)
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // Blank text, whether empty or whitespace only, immediately clears the adapter filter by
        // filtering on an empty string.
        binding.searchText.addTextChangedListener {
            if (it != null && it.isBlank())
                categoryAdapter?.CategoryFilter()?.filter("")
        }
        binding.ivCancelSearch.setOnClickListener(ClickDispatcher(4, binding, this))
    }

    override fun observeData() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.includeNoDataLayout.root.visibility = View.GONE
        // The observer is bound to the view lifecycle, so it stops delivering updates after
        // onDestroyView.
        viewModel.categoryLiveData.observe(viewLifecycleOwner) { list ->
            binding.includeProgressBar.root.visibility = View.GONE
            // A null emission is treated as an empty list, which shows the no-data layout.
            categories = list ?: arrayListOf()
            // The view updates are skipped while the fragment is detached.
            context?.let {
                if (categories.isNotEmpty()) {
                    binding.includeNoDataLayout.root.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                } else {
                    binding.includeNoDataLayout.root.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                }
                categoryAdapter?.apply {
                    registerAdapterDataObserver(CategoryDataObserver(this@CategoryFragment))
                    setCategories(categories)
                }
            }
        }
        // Starts the first load; the observer above is already registered to receive the result.
        loadCategories()
    }

    override fun initViews() {
        setupLayoutManager()
        binding.recyclerView.setHasFixedSize(true)

        StorageHelper.loadErrorPlaceholder(context, binding.includeNoDataLayout.gifImage)

        ViewUtils.setVisible(binding.searchAppbar, true)

        // Localized titles replace the English defaults before any load sends them to the view
        // model.
        recentWatchTitle = getString(R.string.recent_watch)
        favoritesTitle = getString(R.string.favorites)
        allTitle = getString(R.string.all)
        uncategorizedTitle = getString(R.string.uncategories)

        categories = arrayListOf()

        val colors = intArrayOf(R.color.colorAccent)
        binding.swipeRefreshLayout.apply {
            setColorSchemeResources(*colors)
            setProgressBackgroundColorSchemeResource(R.color.colorWhite)
            setOnRefreshListener {
                loadCategories()
            }
        }

        // The adapter is built with the content type resolved in onCreate.
        categoryAdapter = CategoryAdapter(contentType, this)
        binding.recyclerView.adapter = categoryAdapter
    }

    fun loadCategories() {
        binding.includeProgressBar.root.visibility = View.VISIBLE
        // Passes the four section titles in a fixed order (uncategorized, recent watch, favorites,
        // all), followed by false.
        viewModel.loadCategories(
            contentType,
            uncategorizedTitle,
            recentWatchTitle,
            favoritesTitle,
            allTitle,
            false
        )
    }

    /**
     * Sets a single-column list first, then, while the fragment is attached, replaces it with a
     * two-column grid on tablets or in landscape, or with a list otherwise. For example, a phone
     * rotated to landscape gets a GridLayoutManager with a span of 2.
     */
    private fun setupLayoutManager() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        context?.let {
            when {
                it.isTablet() || it.isLandscape() -> GridLayoutManager(it, 2)
                else -> LinearLayoutManager(it)
            }.also { lm ->
                binding.recyclerView.layoutManager = lm
            }
        }
    }
}
