/*
 * Shows the categories of one type, such as movie, live, series or playlist, in a RecyclerView
 * with pull-to-refresh. The type is read from the "type" argument in onCreate. setupViews builds
 * the adapter and starts a load through StreamCatViewModel, and results come back through
 * categoryLiveData. They are copied into categories and handed to the adapter by
 * updateCategoryList. Delete and rename actions on a row run as dialog tasks in the view model's
 * scope, and onResume drops one type's cache when its matching UiUtils flag is set.
 */
package app.category

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.LiveCategoryCache
import app.cache.MovieCategoryCache
import app.cache.SeriesCategoryCache
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import app.binding.CategoryFragmentBinding
import app.epg.StreamOptionsMenu
import app.ui2.MovieCategoryAdapter
import app.util.StorageHelper
import app.util.UiUtils
import app.viewmodel.jobs.DeletePlaylistDialogTask
import app.viewmodel.jobs.RenamePlaylistDialogTask
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.launch
import app.view.ViewUtils

class CategoryRowsFragment : ViewBindingFragmentBase<CategoryFragmentBinding>(CategoryFragmentBinding::inflate),
    MovieCategoryAdapter.MovieCategoryCallback {
    private val viewModel: StreamCatViewModel by viewModels()

    private var categoryAdapter: MovieCategoryAdapter? = null
    /**
     * Must be assigned before setupViews runs, because the adapter is built with it and reading an
     * unset lateinit property throws.
     */
    lateinit var popUpHelper: StreamOptionsMenu

    private var categories = ArrayList<CategoryModel>()
    /**
     * Defaults to "movie" and is replaced in onCreate; onSaveInstanceState writes it back under
     * the same key so the type survives recreation.
     */
    private var categoryType: String = "movie"

    /**
     * These are lazy, so the string lookup waits until first use in loadCategories, when a context
     * exists; all four titles are passed on every load.
     */
    private val favoritesTitle by lazy { getString(R.string.favorites) }
    private val uncategorizedTitle by lazy { getString(R.string.uncategories) }
    private val recentTitle by lazy { getString(R.string.recent_watch) }
    private val allTitle by lazy { getString(R.string.all) }

    companion object {
        private const val defaultIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state wins over the arguments, even when it holds no type
        categoryType = if (savedInstanceState != null) {
            savedInstanceState.getString("type") ?: "movie"
        } else {
            arguments?.getString("type") ?: "movie"
        }
    }

    override fun onEnterScreen() {}

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()

        binding.rlAds?.visibility = View.GONE
        binding.rlAds2?.visibility = View.GONE

        // Each type checks its own UiUtils flag. When the flag is set, it is cleared so the reset
        // happens once, that type's cache is set to null and the adapter redraws. Any other type,
        // such as "playlist", does nothing here.
        when (categoryType) {
            "movie" -> if (UiUtils.isFirstLaunch) {
                UiUtils.isFirstLaunch = false
                MovieCategoryCache.cache = null
                categoryAdapter?.notifyDataSetChanged()
            }

            "live" -> if (UiUtils.isSortingEnabled) {
                UiUtils.isSortingEnabled = false
                LiveCategoryCache.cache = null
                categoryAdapter?.notifyDataSetChanged()
            }

            "series" -> if (UiUtils.isTvMode) {
                UiUtils.isTvMode = false
                SeriesCategoryCache.cache = null
                categoryAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("type", categoryType)
    }

    /**
     * If the list is reported empty, a fresh load starts. Otherwise the current categories are
     * submitted again, and the no-data layout with its placeholder image is shown if that list has
     * no items.
     */
    override fun onEmptyStateChanged(isEmpty: Boolean) {
        if (isEmpty) {
            loadCategories()
        } else {
            categoryAdapter?.sortAndSubmit(categories)
            if (categories.isEmpty()) {
                ViewUtils.setVisible(binding.includeNoDataLayout.root, true)
                StorageHelper.loadErrorPlaceholder(context, binding.includeNoDataLayout.gifImage)
            }
        }
    }

    override fun onDelete(categoryModel: CategoryModel) {
        // The context is cast to Hilt's fragment context wrapper. A null context passes through,
        // but any other context type makes the cast throw ClassCastException.
        viewModel.viewModelScope.launch(block = DeletePlaylistDialogTask(viewModel, context as ViewComponentManager.FragmentContextWrapper?, categoryModel))
    }

    override fun onRename(categoryModel: CategoryModel) {
        viewModel.viewModelScope.launch(block = RenamePlaylistDialogTask(viewModel, context as ViewComponentManager.FragmentContextWrapper?, categoryModel))
    }

    override fun observeViewModel() {
        binding.apply {
            ViewUtils.setVisible(binding.recyclerView, true)
            ViewUtils.showOrHide(includeNoDataLayout.root, true)
            // Each emission replaces the list with a new ArrayList, so a null or empty result
            // leaves an empty list instead of the old rows.
            viewModel.categoryLiveData.observe(viewLifecycleOwner) {
                ViewUtils.showOrHide(binding.includeProgressBar.root, true)
                categories = ArrayList()
                if (!it.isNullOrEmpty()) {
                    categories.addAll(it)
                }
                updateCategoryList()
            }
            // Any emission, whatever its value, starts another load.
            viewModel.loadingLiveData.observe(viewLifecycleOwner) {
                loadCategories()
            }
        }
    }

    override fun setupViews() {
        val layoutManager = LinearLayoutManager(requireContext())

        binding.apply {
            recyclerView.layoutManager = layoutManager
            categoryAdapter = MovieCategoryAdapter(requireContext(), categoryType, popUpHelper, this@CategoryRowsFragment)

            recyclerView.adapter = categoryAdapter
            StorageHelper.loadErrorPlaceholder(context, binding.includeNoDataLayout.gifImage)
            swipeRefreshLayout.apply {
                setColorSchemeResources(R.color.colorAccent)
                setProgressBackgroundColorSchemeResource(R.color.colorWhite)
                setOnRefreshListener { loadCategories() }
                // Playlists cannot be pulled to refresh; the listener is still set, but the layout
                // is disabled.
                if (categoryType == "playlist") isEnabled = false
            }

            loadCategories()
        }
    }

    private fun loadCategories() {
        // The progress bar is shown before the request, and the trailing false is passed to the
        // view model as is.
        ViewUtils.setVisible(binding.includeProgressBar.root, true)
        viewModel.loadCategories(
            categoryType,
            uncategorizedTitle,
            recentTitle,
            favoritesTitle,
            allTitle,
            false,
        )
    }

    private fun updateCategoryList() {
        // Returns early when the fragment is detached or has no context, before binding or the
        // adapter are touched.
        if (context == null || !isAdded) return
        categoryAdapter?.sortAndSubmit(categories)
        ViewUtils.showOrHide(binding.includeNoDataLayout.root, categories.isNotEmpty())
        // After this, each full data change on the adapter shows the no-data layout only when the
        // adapter has zero items.
        categoryAdapter?.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    ViewUtils.setVisible(binding.includeNoDataLayout.root, categoryAdapter?.itemCount == 0)
                }
            }
        )
    }
}
