/*
 * Shows recording or download video files from AppViewModel in a RecyclerView, as a list or grid
 * chosen by the "videodetailviewtype" preference, with a search bar that filters the adapter.
 * setupViews reads the intent action into type, sets the title and toggle icons, and calls
 * loadRecordings when storage permission is already held; both permission result paths also lead
 * to loadRecordings. loadRecordings observes fileList and asks the view model to load; each
 * emission stores files and rebuilds the adapter through setupAdapter. The toggle icons,
 * setupViewToggle and setupAdapter all read or write the same preference key.
 */
package com.velbevel.devplayer.activities

import app.media.browser.VideoDetailAdapter
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.altvmobile.xtream.R
import com.velbevel.ndplayer.models.FileModel
import com.velbevel.ndplayer.viewmodels.AppViewModel
import app.binding.ActivityRecordingBinding
import app.util.setupRecyclerView
import app.util.hideIf
import app.view.ViewUtils
import app.prefs.Prefs
import app.ui.RecordingBaseActivity
import app.util.PermissionUtils
import app.util.StorageHelper
import java.util.ArrayList

class RecordingActivity :
    RecordingBaseActivity<ActivityRecordingBinding>(ActivityRecordingBinding::inflate) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewModel by viewModels<AppViewModel>()
    /**
     * Stays null until fileList first emits; setupAdapter treats null like an empty list.
     */
    var files: ArrayList<FileModel>? = null
    var adapter: VideoDetailAdapter? = null
    /**
     * Passed to loadRecordingFiles and compared with "Downloads" to pick the title.
     */
    var type = "Recording"

    // ---------------- Permissions ----------------

    val permissionLauncher =
        registerForActivityResult(
            StartActivityForResult()
        ) {
            // Runs after the launched screen returns and loads only if storage permission is now
            // held.
            if (PermissionUtils.hasStoragePermission(this)) {
                loadRecordings()
            }
        }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // PermissionUtils is handed the launcher whose callback above re-checks permission; a true
        // result loads immediately.
        if (
            PermissionUtils.handleResult(
                requestCode,
                permissions,
                grantResults,
                this,
                permissionLauncher
            )
        ) {
            loadRecordings()
        }
    }

    // ---------------- Lifecycle ----------------

    override fun onResume() {
        super.onResume()
        hideLayouts(binding.rlAds, binding.rlAds2)
    }

    override fun setupViews() {
        // A null intent action falls back to "Recording".
        type = intent.action ?: "Recording"

        setupViewToggle()

        binding.includeAppBar.apply {
            titleText.setText(
                getString(
                    if (type == "Downloads")
                        R.string.download
                    else
                        R.string.recording
                )
            )

            backIcon.setOnClickListener {
                // Back closes an open search before it closes the activity.
                if (searchAppBar.visibility == View.VISIBLE) {
                    resetSearch()
                } else {
                    finish()
                }
            }
        }

        // The progress layout stays hidden until loadRecordings shows it.
        binding.includeProgressBar.rightLayout.hideIf(true)

        if (PermissionUtils.hasStoragePermission(this)) {
            loadRecordings()
        }
    }

    override fun setupListeners() {
        binding.includeAppBar.apply {
            listViewIcon.setOnClickListener {
                // False means list mode; the preference is written before setupAdapter runs
                // because setupAdapter reads it to pick the layout manager.
                Prefs.preferences?.edit()?.putBoolean("videodetailviewtype", false)?.apply()
                listViewIcon.visibility = View.GONE
                gridViewIcon.visibility = View.VISIBLE
                setupAdapter()
            }

            gridViewIcon.setOnClickListener {
                Prefs.preferences?.edit()?.putBoolean("videodetailviewtype", true)?.apply()
                listViewIcon.visibility = View.VISIBLE
                gridViewIcon.visibility = View.GONE
                setupAdapter()
            }

            backIcon.setOnClickListener { finish() }

            searchCancelIcon.setOnClickListener {
                // The first press clears the text, which refilters through the watcher, and a
                // press on an empty field closes the search bar.
                if (searchEdit.text.isNotEmpty()) {
                    searchEdit.setText("")
                } else {
                    resetSearch()
                }
            }

            searchBackIcon.setOnClickListener { resetSearch() }

            searchIcon.setOnClickListener {
                appBar.visibility = View.GONE
                searchAppBar.visibility = View.VISIBLE
                searchEdit.requestFocus()
            }

            sortIcon.setOnClickListener { }
        }
    }

    override fun setupObservers() = Unit

    // ---------------- Data Loading ----------------

    fun loadRecordings() {
        // The progress layout remains until setupAdapter calls setLoadingState, which hides it on
        // every emission.
        ViewUtils.showView(binding.includeProgressBar.rightLayout, true)

        viewModel.fileList.observe(this) {
            files = it
            setupAdapter()
        }

        viewModel.loadRecordingFiles(type)
    }

    // ---------------- UI Helpers ----------------

    fun resetSearch() {
        binding.includeAppBar.apply {
            appBar.visibility = View.VISIBLE
            searchAppBar.visibility = View.GONE
            adapter?.let {
                // Filtering with an empty string brings back the full list before the search bar
                // is closed.
                it.VideoDetailFilter().filter("")
            }
            searchEdit.setText("")
        }
    }

    /**
     * Called with true when there are files and false when there are none; the same flag goes to
     * showView for the recycler view and to hideIf for the no-data layout, so the two change in
     * opposite directions, and the placeholder image loads only in the empty case.
     */
    fun setLoadingState(isLoading: Boolean) {
        binding.includeProgressBar.apply {
            rightLayout.hideIf(true)
            ViewUtils.showView(binding.recyclerView, isLoading)
        }

        binding.includeNoDataFoundView.apply {
            contentLayout.hideIf(isLoading)
            if (!isLoading) {
                StorageHelper.loadErrorPlaceholder(
                    this@RecordingActivity,
                    gifImage
                )
            }
        }
    }

    fun setupAdapter() {
        binding.apply {
            // A null or empty list shows the no-data view and returns before any layout manager or
            // adapter is set.
            if (files.isNullOrEmpty()) {
                setLoadingState(false)
                return
            }

            setLoadingState(true)

            val preferences = Prefs.preferences
            val isGrid = preferences?.getBoolean("videodetailviewtype", false) ?: false

            recyclerView.layoutManager =
                if (!isGrid) {
                    LinearLayoutManager(this@RecordingActivity)
                } else {
                    val displayMetrics: DisplayMetrics = resources.displayMetrics
                    val dpWidth = displayMetrics.widthPixels / displayMetrics.density
                    val scalingFactor = 180
                    // Columns come from screen width in dp divided by 180, plus one; a 411 dp wide
                    // screen gives 2.28, truncated to 2, then 3 columns, and anything under 180 dp
                    // gives 1.
                    val columnCount = (dpWidth / scalingFactor).toInt() + DEFAULT_INDEX + 1
                    GridLayoutManager(this@RecordingActivity, columnCount)
                }

            recyclerView.setupRecyclerView()

            // A fresh adapter is built from the full files list on every call; the non-null
            // assertion relies on the check above.
            adapter = VideoDetailAdapter(
                this@RecordingActivity,
                files!!,
                "video"
            )

            recyclerView.adapter = adapter
        }
    }

    // ---------------- View Toggle ----------------

    fun setupViewToggle() = with(binding.includeAppBar) {
        // The visible icon is the layout the user can switch to, so list mode shows the grid icon
        // and grid mode shows the list icon.
        appBarOption.visibility = View.VISIBLE

        val preferences = Prefs.preferences
        val isGrid = preferences?.getBoolean("videodetailviewtype", false) ?: false

        val listIcon = listViewIcon
        val gridIcon = gridViewIcon

        if (!isGrid) {
            gridIcon.visibility = View.VISIBLE
            listIcon.visibility = View.GONE
        } else {
            gridIcon.visibility = View.GONE
            listIcon.visibility = View.VISIBLE
        }

        // Each text change filters whichever adapter is current, and nothing happens while the
        // adapter is still null.
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) = Unit

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                adapter?.let {
                    it.VideoDetailFilter().filter(s.toString())
                }
            }
        })
    }
}
