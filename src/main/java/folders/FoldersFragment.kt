/*
 * Shows the media folders for one folder type, with "type_video" getting the videos title and any
 * other type the audio title. onResume calls loadFolders, which shows the progress bar and asks
 * the view model for folders. The folderList observer stores the result, switches between the list
 * and the no-data view, and rebuilds the adapter. The stored "folderviewtype" picks a list or grid
 * layout. The view toggles, the sort dialog and data arrivals all end in setupRecyclerView, and
 * search text filters whichever adapter is current.
 */
package folders

import app.media.browser.FolderAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.altvmobile.xtream.R
import com.velbevel.ndplayer.models.FolderModel
import com.velbevel.ndplayer.viewmodels.AppViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.binding.FragmentFoldersBinding
import app.util.hide
import app.util.show
import app.listeners.PositionListener
import app.prefs.Prefs
import app.util.prepare
import app.util.AppUtils

@AndroidEntryPoint
class FoldersFragment : BaseBindingFragment<FragmentFoldersBinding>(FragmentFoldersBinding::inflate) {

    /**
     * Replaced on each folderList emission; while still null, setupRecyclerView hands the adapter
     * an empty list.
     */
    var folders: ArrayList<FolderModel>? = null
    @JvmField
    var adapter: FolderAdapter? = null
    var folderType = "type_video"

    private val viewModel: AppViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments, so the type chosen at creation survives recreation;
        // both fall back to "type_video".
        folderType = if (savedInstanceState != null) {
            savedInstanceState.getString("type") ?: "type_video"
        } else {
            arguments?.getString("type") ?: "type_video"
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("type", folderType)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume makes the view fetch fresh data each time the fragment returns
        // to the foreground.
        loadFolders()
    }

    override fun setupViews() {
        binding.includeAppBar.apply {
            titleText.text = if (folderType == "type_video") requireContext().getString(R.string.videos) else getString(R.string.audio)
            // Pull-to-refresh calls the view model directly, skipping loadFolders and its progress
            // bar; the observer later ends the refreshing state.
            binding.swipeRefreshLayout.setOnRefreshListener { viewModel.loadFolders(folderType) }
            updateViewTypeToggle()
        }
    }

    override fun setupListeners() {
        binding.includeAppBar.apply {
            // 0 means list and 1 means grid; setupRecyclerView must run again because the layout
            // manager is only chosen there.
            listViewIcon.setOnClickListener { Prefs.editor?.putInt("folderviewtype", 0); Prefs.editor?.apply(); updateViewTypeToggle(); setupRecyclerView() }
            gridViewIcon.setOnClickListener { Prefs.editor?.putInt("folderviewtype", 1); Prefs.editor?.apply(); updateViewTypeToggle(); setupRecyclerView() }
            searchIcon.setOnClickListener { binding.includeAppBar.setSearchMode(true) }
            // The first tap with text clears it, which also re-runs the filter with an empty
            // string; a tap on empty text leaves search mode.
            searchCancelIcon.setOnClickListener { if (searchEdit?.text.isNullOrEmpty()) binding.includeAppBar.setSearchMode(false) else searchEdit?.setText("") }
            backIcon.setOnClickListener { setSearchMode(false) }

            sortIcon?.setOnClickListener { AppUtils.showSortDialog(requireContext(), "foldersort", DEFAULT_SORT_ORDER, SortListenerImpl(this@FoldersFragment)) }

            searchEdit?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    adapter?.filter?.filter(s.toString())
                }

                override fun afterTextChanged(s: Editable) {}
            })
        }
    }

    override fun observeFolders() {
        viewModel.folderList.observe(viewLifecycleOwner) { data ->
            folders = data
            binding.apply {
                // Only a swipe-started load is still refreshing here, so the toast appears just
                // for pull-to-refresh and not for resume loads.
                if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.isRefreshing = false
                    Toast.makeText(context, getString(R.string.refreshed_video_sucessfully), Toast.LENGTH_SHORT).show()
                }
                includeProgressBar.rightLayout.hide(true)
                // Null and empty lists both count as no data, hiding the recycler and showing the
                // no-data view.
                val hasData = !folders.isNullOrEmpty()
                recyclerView.show(hasData)
                includeNoDataFoundView.contentLayout.hide(hasData)
                setupRecyclerView()
            }
        }
    }

    fun refresh() = loadFolders()

    fun loadFolders() = binding.apply {
        includeProgressBar.rightLayout.show(true)
        includeNoDataFoundView.contentLayout.hide(true)
        viewModel.loadFolders(folderType)
    }

    @SuppressLint("RestrictedApi")
    fun setupRecyclerView() {
        // Returns without changes once the fragment has no context, such as after detaching.
        val ctx = context ?: return
        val layoutManager = if ((Prefs.preferences?.getInt("folderviewtype", 0) ?: 0) == 0) {
            LinearLayoutManager(ctx)
        } else {
            val displayMetrics = ctx.resources.displayMetrics
            // One column per 180dp of screen width
            val spanCount = (displayMetrics.widthPixels / displayMetrics.density / 180).toInt()
            // Example: a 1080px-wide screen at density 3 is 360dp, giving 2 plus 1, or 3 columns;
            // the added one keeps at least one column on narrow screens.
            GridLayoutManager(context, spanCount + 1)
        }

        binding.recyclerView?.layoutManager = layoutManager
        binding.recyclerView.prepare()
        // The cast throws unless the context is the Hilt fragment wrapper, and a fresh adapter is
        // built on each call.
        adapter = FolderAdapter(ctx as ViewComponentManager.FragmentContextWrapper, folders ?: arrayListOf(), folderType)
        binding.recyclerView?.adapter = adapter
    }

    /**
     * Shows the icon for the mode not in use, so list mode shows the grid icon and grid mode the
     * list icon.
     */
    fun updateViewTypeToggle() = binding.includeAppBar.apply {
        appBarOption?.show(true)
        val viewType = Prefs.preferences?.getInt("folderviewtype", 0) ?: 0
        if (viewType == 0) {
            gridViewIcon?.show(true)
            listViewIcon?.hide(true)
        } else {
            gridViewIcon?.hide(true)
            listViewIcon?.show(true)
        }
    }

    private class SortListenerImpl(private val fragment: FoldersFragment) : PositionListener {
        /**
         * Stores the chosen dialog position under "foldersort" and then rebuilds the adapter for
         * the current folders.
         */
        override fun onPositionChanged(position: Int) {
            Prefs.editor?.putInt("foldersort", position)
            Prefs.editor?.apply()
            fragment.setupRecyclerView()
        }
    }

    companion object { const val DEFAULT_SORT_ORDER = 0 }
}
