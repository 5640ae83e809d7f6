/*
 * Shows a full-screen dialog where the user picks a live category and then a channel, with all
 * shared state kept in static fields of BaseExoPlayerActivity (categoryList, streamList,
 * currentCategory, currentStream). loadCategories asks the view model for categories. Its observer
 * stores them and calls selectCurrentCategory, which marks the current stream's category, builds
 * the category list, and either loads streams or reuses the cached ones. Clicking a category sets
 * currentCategory and reloads streams, and the stream observer then rebuilds the channel list.
 * Picking a channel may copy the choice into the shared fields and notify the host through
 * CategoryChangeListener, then dismisses.
 */
package app.live.category

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.category.BaseDialogFragment
import app.epg.StreamOptionsMenu
import app.player.adapters.ChannelListAdapter
import app.binding.LiveCatDialogBinding
import app.ui.ActionClickListener
import app.ui.ClickHandler
import app.ui2.CategoryListAdapter
import app.util.isTablet
import app.util.setVisible
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.BaseExoPlayerActivity
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import app.player.ChannelListListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LiveCategoryDialogFragment :
    BaseDialogFragment<LiveCatDialogBinding>(LiveCatDialogBinding::inflate) {

    /**
     * Scoped to this fragment; its two LiveData streams drive both observers below.
     */
    private val viewModel by viewModels<StreamCatViewModel>()
    /**
     * Assigned only in onAttach when the host is StreamLiveExoIJKPlayerActivity; otherwise it
     * stays null and channel picks notify nobody.
     */
    private var categoryListener: CategoryChangeListener? = null
    @Inject
    lateinit var popUpHelper: StreamOptionsMenu
    /**
     * Both adapters are replaced with new instances on every setup call rather than updated in
     * place.
     */
    private var streamAdapter: ChannelListAdapter? = null
    private var categoryAdapter: CategoryListAdapter? = null
    @JvmField
    var selectedPosition = 0
    private val favouriteText by lazy {
        getString(R.string.favorites)
    }
    private val unCategoryText by lazy {
        getString(R.string.uncategories)
    }

    override fun observeViewModel() {

        // A null emission becomes an empty list, so the loops in the setup methods simply find
        // nothing. Each emission rebuilds the category list through selectCurrentCategory.
        viewModel.categoryLiveData.observe(this) { categories ->
            BaseExoPlayerActivity.categoryList = categories ?: ArrayList()
            selectCurrentCategory()
            binding.includeProgressBar.llProgressBar.visibility = View.GONE
        }

        // Each emission replaces the shared stream list, hides the progress bar shown by
        // loadLiveStreams, and rebuilds the channel list.
        viewModel.streamsLiveData.observe(this) { streams ->
            BaseExoPlayerActivity.streamList = streams ?: ArrayList()
            binding.includeProgressBar.llProgressBar.visibility = View.GONE
            setupStreamList()
        }
    }

    /**
     * Shows the progress bar, which the category observer hides. The localized labels are passed
     * so the view model can name its uncategorized and favourites entries.
     */
    override fun loadCategories() {
        binding.includeProgressBar.llProgressBar.visibility = View.VISIBLE
        viewModel.loadAllCategories(unCategoryText, favouriteText)
    }

    private fun loadLiveStreams() {
        binding.includeProgressBar.llProgressBar.visibility = View.VISIBLE
        // The category id may be null when no category has been chosen yet.
        viewModel.loadStreams("live", BaseExoPlayerActivity.currentCategory?.categoryId, "live",false)
    }

    /**
     * When the current category id is "-3", the list is only scrolled to the top. Otherwise the
     * first category whose id equals the current stream's categoryId becomes current, is marked
     * selected and is scrolled to. If currentStream is null, the !! throws, the catch prints it,
     * and neither list is set up.
     */
    fun selectCurrentCategory() {
        try {
            if (BaseExoPlayerActivity.currentCategory?.categoryId == "-3") {
                binding.recyclerViewCat.scrollToPosition(0)
            } else {
                for ((index, category) in BaseExoPlayerActivity.categoryList.withIndex()) {
                    if (category.categoryId == (BaseExoPlayerActivity.currentStream!!.categoryId
                            ?: 0)
                    ) {
                        BaseExoPlayerActivity.currentCategory = category
                        category.selected = true
                        binding.recyclerViewCat.scrollToPosition(index)
                        break
                    }
                }
            }
            setupCategoryList()

            // Streams are fetched only when the shared list is empty. For example, reopening the
            // dialog with 40 cached streams skips loadStreams and builds the list straight from
            // the cache.
            if (BaseExoPlayerActivity.streamList.isEmpty()) loadLiveStreams()
            else {

                binding.includeProgressBar.llProgressBar.setVisible(true)
                setupStreamList()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun setupStreamList() {
        binding. let { binding ->
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

            streamAdapter = ChannelListAdapter(
                requireContext(), BaseExoPlayerActivity.streamList, BaseExoPlayerActivity.currentStream,
                BaseExoPlayerActivity.currentCategory, true, popUpHelper,
                object : ChannelListListener {
                    override fun onSelected(
                        stream: StreamDataModel?,
                        category: CategoryModel?,
                        streamList: ArrayList<StreamDataModel>,
                        isPlayingAllowed: Boolean
                    ) {
                        // The selection is copied into shared state and the host is notified only
                        // when the adapter reports isPlayingAllowed as false. The dialog closes in
                        // both cases.
                        if (!isPlayingAllowed) {
                            BaseExoPlayerActivity.currentStream = stream
                            category?.let { BaseExoPlayerActivity.currentCategory = it }
                            BaseExoPlayerActivity.streamList = streamList
                            // Guards against calling the host after the fragment has been
                            // detached.
                            if (isAdded) categoryListener?.onCategoryChanged()
                        }
                        dismiss()
                    }

                    override fun onCancel() {}
                })
            binding.recyclerView.adapter = streamAdapter
            // Scrolls to the first entry whose streamId matches the current stream. The !! throws
            // if currentStream is null.
            for (i in BaseExoPlayerActivity.streamList.indices) {
                if (BaseExoPlayerActivity.currentStream!!.streamId == BaseExoPlayerActivity.streamList[i].streamId) {
                    binding.recyclerView.scrollToPosition(i)
                    break
                }
            }
        }
    }

    private fun setupCategoryList() {
        binding.let { binding ->
            binding.recyclerViewCat.layoutManager =
                LinearLayoutManager(requireActivity())

            categoryAdapter = CategoryListAdapter(BaseExoPlayerActivity.categoryList, requireContext(),
                "live",
                BaseExoPlayerActivity.currentCategory, object : CategoryListAdapter.CategoryClickListener {
                    // Only the stream list is reloaded here, so the category list keeps its
                    // existing adapter.
                    override fun onItemClick(category: CategoryModel) {
                        BaseExoPlayerActivity.currentCategory = category
                        loadLiveStreams()
                    }
                },
                false
            )

            binding.recyclerViewCat.adapter = categoryAdapter
            // Scrolls to the first category whose id matches the current category.
            for (i in BaseExoPlayerActivity.categoryList.indices) {
                if (BaseExoPlayerActivity.currentCategory?.categoryId == BaseExoPlayerActivity.categoryList[i].categoryId) {
                    binding.recyclerViewCat.scrollToPosition(i)
                    break
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Only this activity type is cast, so it must implement CategoryChangeListener.
            if (context is StreamLiveExoIJKPlayerActivity) {
                categoryListener = context as CategoryChangeListener
            }
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement LogoutUser")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            outState.putParcelable("model", BaseExoPlayerActivity.currentStream)
            outState.putParcelable("model", BaseExoPlayerActivity.currentCategory)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        const val INITIAL_INDEX = 0
    }

    /**
     * Runs on every start, after the dialog exists, so the window is stretched to fill the screen
     * each time it is shown.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogAnimationLeftToRight)
        // Taps outside the dialog and the back key both dismiss it.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val window: Window? = dialog.window
        if (window != null) {
            val context = window.context

            // On phones the window does not take key focus, so key input goes to the window behind
            // it. Tablets keep focus.
            if (!context.isTablet()) {
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
            window.attributes?.windowAnimations = R.style.DialogAnimationLeftToRight
            // A transparent background with no dimming leaves the player behind the dialog fully
            // visible.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setDimAmount(0f)

        }
        return dialog
    }

    /**
     * Implemented by the host activity and called after a channel choice has been written to the
     * shared fields.
     */
    interface CategoryChangeListener {
        fun onCategoryChanged()
    }

    override fun setupClickListeners() {
        binding.let { binding ->
            binding.ivPrev.setOnClickListener(ClickHandler(16, this@LiveCategoryDialogFragment))
            binding.ivNext.setOnClickListener(ActionClickListener(15, this@LiveCategoryDialogFragment))
            binding.endLayout.setOnClickListener {
                dismiss()
            }

            binding.ivBack.setOnClickListener {

            }
            // Gives ivBack initial focus when the click listeners are set up.
            binding.ivBack.requestFocus()
        }

    }
}
