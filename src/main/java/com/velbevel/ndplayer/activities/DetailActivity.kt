/*
 * Shows the files of one folder, passed in through the intent's "model" extra, as a list or a
 * grid. Each resume calls loadFiles, which shows the progress bar and asks AppViewModel for the
 * folder's files. The files observer then hides the progress bar, picks the layout manager,
 * scrolls to the last played file and builds a new VideoDetailAdapter. The list or grid mode and
 * the sort choice are stored in Prefs, and changing either reloads the files. The search box
 * filters through the current adapter.
 */
package com.velbevel.ndplayer.activities

import app.media.browser.VideoDetailAdapter
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbevel.ndplayer.base.BaseVbActivity
import com.altvmobile.xtream.R
import com.velbevel.ndplayer.models.FileModel
import com.velbevel.ndplayer.models.FolderModel
import com.velbevel.ndplayer.viewmodels.AppViewModel
import app.util.setupRecyclerView
import app.binding.ActivityDetailBinding
import app.util.AppUtils
import folders.showSortDialog
import app.listeners.PositionListener
import app.prefs.Prefs
import app.util.hide
import app.util.setVisible

class DetailActivity: BaseVbActivity<ActivityDetailBinding>(
    ActivityDetailBinding::inflate
), View.OnClickListener {

    /**
     * Scoped to this activity's ViewModelStore, so the same instance lasts across configuration
     * changes of this screen.
     */
    val viewModel: AppViewModel by ViewModelLazy(
        viewModelClass =  AppViewModel::class,
        storeProducer = {viewModelStore},
        factoryProducer = {defaultViewModelProviderFactory},
        extrasProducer = {defaultViewModelCreationExtras}
    )

    /**
     * Replaced on every emission of viewModel.files; the adapter is built on this list.
     */
    var fileList: ArrayList<FileModel>? = null
    var fileAdapter: VideoDetailAdapter? = null
    var selectedIndex: Int = 0

    /**
     * Kept at these defaults when the intent carries no "model" extra.
     */
    var folderId = ""
    var type = "type_video"

    override fun setupListeners() {
        binding.includeAppBar.apply {
            listViewIcon.setOnClickListener(this@DetailActivity)
            gridViewIcon.setOnClickListener(this@DetailActivity)
            backIcon.setOnClickListener(this@DetailActivity)
            searchCancelIcon.setOnClickListener(this@DetailActivity)
            searchIcon.setOnClickListener(this@DetailActivity)
            sortIcon.setOnClickListener(this@DetailActivity)
        }
    }

    override fun observeData() {
        viewModel.files.observe(this) { data ->
            fileList = data
            selectedIndex = 0

            // Audio and video each remember their own last played id.
            val lastPlayedId = if (type == "type_audio") Prefs.sharedPreferences?.getString("lastplayaudioid", "") ?: "" else Prefs.sharedPreferences?.getString("lastplayvideoid", "") ?: ""
            // Scroll target: position of the last played file, or the top when none matches
            fileList?.forEachIndexed { index, fileModel ->
                if (fileModel.id.equals(lastPlayedId, true)) selectedIndex = index
            }

            // When the data is null or empty, the branch below also calls updateEmptyState(false).
            updateEmptyState(data?.isNotEmpty() == true)
            // Hides the progress bar that loadFiles showed.
            hide(binding.includeProgressBar.rightLayout, true)

            if (fileList.isNullOrEmpty()) {
                updateEmptyState(false)
            } else {
                // A stored true means grid; when the key is absent the screen uses list view.
                val isListView = !(Prefs.sharedPreferences?.getBoolean("videodetailviewtype", false) ?: false)
                if (isListView) {
                    val layoutManager = LinearLayoutManager(this@DetailActivity)
                    binding.recyclerView.layoutManager = layoutManager
                    // The scroll is requested before the adapter is attached, so the layout
                    // manager applies it at its next layout.
                    layoutManager.scrollToPosition(selectedIndex)
                } else {
                    // One column per 180dp of screen width, plus one
                    val displayMetrics = resources.displayMetrics
                    val widthInDp = displayMetrics.widthPixels / displayMetrics.density
                    // For example, 1080 px at density 2.625 is about 411 dp, 411 / 180 truncates
                    // to 2, and the grid has 3 columns.
                    val spanCount = (widthInDp / 180).toInt() + 1
                    val gridLayoutManager = GridLayoutManager(this@DetailActivity, spanCount)
                    binding.recyclerView.layoutManager = gridLayoutManager
                    gridLayoutManager.scrollToPosition(selectedIndex)
                }

                setupRecyclerView(binding.recyclerView)
                // A new adapter is created for each emission, so any filter on the old adapter is
                // not carried over.
                fileAdapter = VideoDetailAdapter(this@DetailActivity, fileList ?: ArrayList(), type)
                binding.recyclerView.adapter = fileAdapter
            }
        }
    }

    override fun onClick(view: View) {
        val binding = this.binding
        val appBar = binding.includeAppBar

        when (view.id) {
            R.id.ivBack -> onBackPressed()

            R.id.ivListView -> {
                // Saves the mode, swaps the toggle icons, then reloads so the observer rebuilds
                // the layout manager for the new mode.
                Prefs.editor?.putBoolean("videodetailviewtype", false)
                Prefs.editor?.apply()
                updateViewTypeButtons()
                loadFiles()
            }

            R.id.ivGridView -> {
                Prefs.editor?.putBoolean("videodetailviewtype", true)
                Prefs.editor?.apply()
                updateViewTypeButtons()
                loadFiles()
            }

            R.id.ivSearch -> {
                hide(appBar.appBar,true)
                setVisible(appBar.searchAppBar,true)
            }

            // Clears the adapter filter first, then empties the box, which also fires the text
            // watcher with empty text.
            R.id.ivSearchCancel -> {
                setVisible(appBar.appBar,true)
                hide(appBar.searchAppBar,true)
                fileAdapter?.VideoDetailFilter()?.filter("")
                appBar.searchEdit.setText("")
            }

            R.id.ivSort -> {
                // The stored sort position is passed in as the current choice; picking a new one
                // saves it and reloads the files.
                AppUtils.showSortDialog(this, Prefs.sharedPreferences?.getInt("videodetailsort", 0) ?: 0, object : PositionListener {
                    override fun onPositionChanged(position: Int) {
                        Prefs.editor?.putInt("videodetailsort", position)
                        Prefs.editor?.apply()
                        loadFiles()
                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes the list and the last played position after returning
        // from another screen.
        loadFiles()
    }

    override fun initViews() {
        // Read before the first loadFiles, since that call sends type and folderId to the view
        // model.
        val model = intent.getParcelableExtra<FolderModel>("model")
        model?.let {
            type = it.type
            binding.includeAppBar.titleText.text = it.folderName
            folderId = it.folderId
        }
        updateViewTypeButtons()
        loadAds(binding.rlAds,null)
    }

    /**
     * isData true shows the list; false hides it and shows the empty layout with its image.
     */
    fun updateEmptyState(isData: Boolean) {
        val binding = this.binding
        setVisible(binding.recyclerView,isData)

        val emptyLayout = binding.includeNoDataLayout
        setVisible(emptyLayout.contentLayout,!isData)
        if (!isData) emptyLayout.gifImage.setImageResource(R.drawable.sorrygif)
    }

    /**
     * Shows only the icon for switching to the other mode, and attaches a search watcher to
     * searchEdit on each call.
     */
    fun updateViewTypeButtons() {
        binding.includeAppBar.apply {
            setVisible(appBarOption,true)
            val isGridView = Prefs.sharedPreferences?.getBoolean("videodetailviewtype", false) ?: false
            if (!isGridView) {
                setVisible(gridViewIcon,true)
                hide(listViewIcon,true)
            } else {
                hide(gridViewIcon,true)
                setVisible(listViewIcon,true)
            }

            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Until the first load creates an adapter, text typed here filters nothing.
                    fileAdapter?.VideoDetailFilter()?.filter(s.toString())
                }

                override fun afterTextChanged(s: Editable) {}
            }
            searchEdit.addTextChangedListener(textWatcher)
        }
    }

    /**
     * The observer in observeData hides the progress bar again once the files arrive.
     */
    fun loadFiles() {
        val binding = this.binding
        setVisible(binding.includeProgressBar.rightLayout, true)
        hide(binding.includeNoDataLayout.contentLayout, true)
        viewModel.loadFiles(type, folderId)
    }
}
