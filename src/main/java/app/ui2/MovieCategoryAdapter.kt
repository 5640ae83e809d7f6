/*
 * Shows a vertical list of categories, each row carrying a horizontal strip of that category's
 * streams, which is queried from the repository on every bind. onCreateViewHolder inflates the row
 * layout and builds its binding by looking up each required child view, and it throws with the
 * name of the first one it cannot find. onBindViewHolder chooses the stream source by category id
 * and fills in the title and count. It then attaches a nested StreamListAdapter and sends taps
 * either to the category screen or to the callback for rename and delete. sortAndSubmit orders the
 * list by the saved sort preference before ListAdapter diffs it.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.MovieCategoryBinding
import app.database.AppPreferences
import app.database.QueryBuilder
import app.epg.StreamOptionsMenu
import app.ui.diff.CategoryDiffCallback
import app.util.toCategoryType
import app.util.setOnClick
import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.StreamFragmentActivity
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel

class MovieCategoryAdapter(
    private val context: Context,
    private val type: String,
    private val repository: StreamOptionsMenu,
    val callback: MovieCategoryCallback
) : ListAdapter<CategoryModel, RecyclerView.ViewHolder>(CategoryDiffCallback()) {

    /**
     * Lets the host act on a row's rename and delete icons; within this class only onDelete and
     * onRename are ever invoked.
     */
    interface MovieCategoryCallback {
        fun onDelete(category: CategoryModel)
        fun onRename(category: CategoryModel)
        fun onEmptyStateChanged(isEmpty: Boolean)
    }

    inner class MovieCategoryHolder(
        val binding: MovieCategoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Opens category fragment.
         */
        fun openCategory(model: CategoryModel) {

            val intent = Intent(context, StreamFragmentActivity::class.java)
            // Mutates the shared model so the opened screen receives the adapter's type rather
            // than whatever the model carried before.
            model.categoryType = type

            val bundle = Bundle().apply {
                putParcelable("model", model)
            }

            intent.putExtra("model", model)
            intent.putExtras(bundle)

            context.startActivity(intent)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Safe only because onCreateViewHolder returns nothing but MovieCategoryHolder.
        val layoutViewHolder = holder as MovieCategoryHolder
        val model = getItem(position)

        // When prefs is null the flag falls back to false, so the count is shown; the flag toggles
        // only the count label's visibility.
        val hideEmptyCategories = AppPreferences.prefs?.getBoolean("hideItemCounts", false) ?: false
        val binding = layoutViewHolder.binding

        if (hideEmptyCategories) {

            binding.tvCount.visibility = View.GONE
        }
        else{
            binding.tvCount.visibility = View.VISIBLE
            // Provisional text; the non-empty branch below overwrites it with the derived count.
            binding.tvCount.text = model.index.toString()
        }

        binding.tvTitle.text = model.categoryName ?: ""

        val items: ArrayList<StreamDataModel> =
            when {

                // Category id "-4" reads from the recent-watch store, "-3" reads favourites, and
                // any other id loads a first page of 30 streams from that category.
                model.categoryId == "-4" -> {

                    repository.recentWatchDataBase.getRecentStreams(type)
                }

                model.categoryId == "-3" -> {

                    repository.streamDataBase.getStreams(
                        "-3",
                        "favourite",
                        type
                    )
                }

                else -> {

                    // The adapter's type is passed for both type arguments.
                    repository.streamDataBase.getStreamsPage(
                        30,
                        model.categoryId,
                        type,
                        type
                    )
                }
            }


        val hasItems = items.isNotEmpty()

        val rv = binding.recyclerView

        if (hasItems) {

            // A positive index wins over the loaded size: index 0 with 12 items shows "12", while
            // index 5 shows "5" even if 30 items came back. The text is set even when the
            // preference keeps the label hidden.
            val finalValue = if (model.index > 0) {
                model.index
            } else {
                items.size
            }

            binding.tvCount.text = finalValue.toString()

            rv.visibility = View.VISIBLE
            binding.tvNoItemsFound.visibility = View.GONE

            rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            // The nested adapter and its callback share the same items list instance, together
            // with this adapter and the holder.
            rv.adapter = StreamListAdapter(
                items,
                context,
                type,
                model.categoryId,
                false,
                StreamListCallback(
                    items,
                    this,
                    layoutViewHolder
                ),
                repository
            )

            // Rename and delete icons appear only for the two playlist types and are only toggled
            // when the category has items.
            if (
                type == "playlist_category" ||
                type == "playlist"
            ) {

                binding.ivRename.visibility = View.VISIBLE
                binding.ivDelete.visibility = View.VISIBLE

            }
            else {

                binding.ivRename.visibility = View.GONE
                binding.ivDelete.visibility = View.GONE
            }

        } else {

            // For an empty category the strip is hidden and the no-items label replaces it, while
            // the row itself stays visible.
            layoutViewHolder.itemView.visibility = View.VISIBLE
            rv.visibility = View.GONE
            binding.tvNoItemsFound.visibility = View.VISIBLE

        }

        // Listeners are reassigned on every bind so a recycled row captures the model at its
        // current position.
        binding.tvMore.setOnClick {
            layoutViewHolder.openCategory(model)
        }

        binding.rlInnerOuter.setOnClick {
            layoutViewHolder.openCategory(model)
        }

        binding.ivRename.setOnClick {
            callback.onRename(model)
        }

        binding.ivDelete.setOnClick {
            callback.onDelete(model)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.custom_movie_cat_fragment, parent, false)
        // missingId is advanced before each lookup, so when a view is absent it already names that
        // view. The order is ivDelete, ivRename, ll_options, recyclerView, rlInnerOuter, tvCount,
        // tvMore, tvNoItemsFound, then tvTitle.
        var missingId = R.id.ivDelete
        val ivDelete = ViewBindings.findChildViewById<View>(view, R.id.ivDelete) as ImageView?
        if (ivDelete != null) {
            missingId = R.id.ivRename
            val ivRename = ViewBindings.findChildViewById<View>(view, R.id.ivRename) as ImageView?
            if (ivRename != null) {
                missingId = R.id.ll_options
                if ((ViewBindings.findChildViewById<View>(view, R.id.ll_options) as LinearLayout?) != null) {
                    // Assumes the inflated root is a LinearLayout. ll_options is only checked for
                    // presence and is not stored in the binding.
                    val root = view as LinearLayout
                    missingId = R.id.recyclerView
                    val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.rlInnerOuter
                        val rlInnerOuter = ViewBindings.findChildViewById<View>(view, R.id.rlInnerOuter) as RelativeLayout?
                        if (rlInnerOuter != null) {
                            missingId = R.id.tvCount
                            val tvCount = ViewBindings.findChildViewById<View>(view, R.id.tvCount) as TextView?
                            if (tvCount != null) {
                                missingId = R.id.tvMore
                                val tvMore = ViewBindings.findChildViewById<View>(view, R.id.tvMore) as TextView?
                                if (tvMore != null) {
                                    missingId = R.id.tvNoItemsFound
                                    val tvNoItemsFound = ViewBindings.findChildViewById<View>(view, R.id.tvNoItemsFound) as TextView?
                                    if (tvNoItemsFound != null) {
                                        missingId = R.id.tvTitle
                                        val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tvTitle) as TextView?
                                        if (tvTitle != null) {
                                            return MovieCategoryHolder(
                                                MovieCategoryBinding(
                                                    root,
                                                    ivDelete,
                                                    ivRename,
                                                    recyclerView,
                                                    rlInnerOuter,
                                                    tvCount,
                                                    tvMore,
                                                    tvNoItemsFound,
                                                    tvTitle
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the id to its full resource name so the exception message identifies the view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Sorts the caller's list in place. Sort value "2" orders by name ascending, with null names
     * first; "3" orders descending, with null names last. Any other value leaves the incoming
     * order unchanged.
     */
    fun sortAndSubmit(list: ArrayList<CategoryModel>) {

        when (
            QueryBuilder.getSortOrder(
                toCategoryType(type)
            )
        ) {

            "2" -> list.sortWith(compareBy { it.categoryName }) // A–Z

            "3" -> list.sortWith(compareByDescending { it.categoryName }) // Z–A
        }

        // ListAdapter diffs this list against the current one using CategoryDiffCallback and
        // dispatches the resulting row updates.
        submitList(list)
    }

}
