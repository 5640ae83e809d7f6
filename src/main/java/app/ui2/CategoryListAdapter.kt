/*
 * Shows a list of CategoryModel rows in a RecyclerView, highlights the row whose categoryId
 * matches selectedCategory, and narrows the rows by a text query. The constructor copies the
 * incoming list into allItems and may then sort the shown list, so filtering always searches that
 * unsorted copy. The Filter builds matches on a worker thread, and publishResults diffs them
 * against the shown list and copies them into items, the same ArrayList the caller passed in. Each
 * bind attaches a FavouriteClickListener for taps and a FocusScrollListener for focus changes.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ContentWarningBinding
import app.database.getSortOrder
import app.util.gone
import app.util.visible
import app.ui.FocusScrollListener
import app.ui.diff.CategoryListDiffCallback
import app.util.toCategoryType
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.CategoryModel
import java.util.Locale

/**
 * The items list is held by reference and is sorted, cleared and refilled in place, so the
 * caller's list changes along with the display.
 */
class CategoryListAdapter(
    val items: ArrayList<CategoryModel>,
    val context: Context,
    type: String,
    var selectedCategory: CategoryModel?,
    val listener: CategoryClickListener,
    val showCount: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Copy of the constructor list taken before sorting; the filter reads only this copy, so an
     * empty query restores the incoming order rather than the sorted one.
     */
    val allItems = ArrayList<CategoryModel>()
    /**
     * Starts true and is cleared on the first bind of the selected row, so focus is requested once
     * per adapter rather than on every rebind or scroll.
     */
    var focusPending = true

    interface CategoryClickListener {
        fun onItemClick(model: CategoryModel)
    }

    init {
        allItems.addAll(items)
        // A sort order of "2" or "3" reorders the shown list with the matching comparator; any
        // other value keeps the incoming order.
        when (getSortOrder(toCategoryType(type))) {
            "2" -> items.sortWith(Comparator(CategoryNameAscComparator))
            "3" -> items.sortWith(Comparator(CategoryNameDescComparator))
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_categories_list, viewGroup, false)
        // Id of the first child view that could not be found
        var missingId = R.id.itemParent
        // Each required child is looked up in turn, and missingId is advanced before each lookup
        // so a failure reports the first absent view; for example, if tvCount is missing, the
        // exception names the tvCount resource.
        val layout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.itemParent)
        if (layout != null) {
            missingId = R.id.tvCatNum
            val catNumView = ViewBindings.findChildViewById<TextView>(view, R.id.tvCatNum)
            if (catNumView != null) {
                missingId = R.id.tvCount
                val countView = ViewBindings.findChildViewById<TextView>(view, R.id.tvCount)
                if (countView != null) {
                    missingId = R.id.tvTitle
                    val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                    if (titleView != null) {
                        val binding = ContentWarningBinding(view as LinearLayout, layout, catNumView, countView, titleView, 1)
                        return CategoryViewHolder(binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as CategoryViewHolder).binding
        val model = items[position]
        // Row numbers are one-based from the adapter position, so position 0 shows "1".
        binding.applyState(model, holder.bindingAdapterPosition + 1)
        binding.rootLayout.setOnClickListener(FavouriteClickListener(binding, this, model, 1))
        binding.rootLayout.onFocusChangeListener = FocusScrollListener(binding, 1)
        // With no selected category the method stops here and leaves the row background as it is.
        val selected = selectedCategory ?: return
        val otherId = model.categoryId
        // A row matches only when its categoryId is non-empty and equal to the selected one,
        // compared case-sensitively.
        val isSelected = !otherId.isNullOrEmpty() && otherId.equals(selected.categoryId, false)
        if (isSelected) {
            if (focusPending) {
                holder.itemView.requestFocus()
                focusPending = false
            }
            // Both branches set a background, replacing whatever a recycled view kept from its
            // previous bind.
            binding.container.background = ContextCompat.getDrawable(context, R.drawable.channel_item_bg)
        } else {
            binding.container.background = ContextCompat.getDrawable(context, R.drawable.shape_blank_focus)
        }
    }

    private fun ContentWarningBinding.applyState(model: CategoryModel, number: Int) {
        if (showCount) {
            // The index is written only when it is above zero, but the view is shown either way.
            if (model.index > 0) {
                titleText.text = model.index.toString()
            }
            visible(titleText, true)
        } else {
            gone(titleText, true)
        }
        helpText.text = model.categoryName ?: ""
        // Android scrolls a marquee only on selected or focused text, so selecting it lets a long
        // name scroll if the layout sets one.
        helpText.isSelected = true
        descriptionText.text = number.toString()
    }

    class CategoryViewHolder(val binding: ContentWarningBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        companion object {
            const val DEFAULT_TYPE = 0
        }
    }

    override fun getFilter(): Filter = CategoryFilter()

    inner class CategoryFilter : Filter() {
        override fun performFiltering(query: CharSequence): FilterResults {
            // An empty query returns the allItems copy itself; any other query yields a fresh
            // list, never null, because getNamed always returns a list.
            val results: ArrayList<CategoryModel> = if (query.toString().isEmpty()) allItems else {
                val named = getNamed(query)
                named ?: ArrayList()
            }
            val filterResults = FilterResults()
            filterResults.values = results
            return filterResults
        }

        private fun getNamed(constraint: CharSequence): ArrayList<CategoryModel>? {
            val list = ArrayList<CategoryModel>()
            val needle = constraint.toString()
            if (allItems.isEmpty()) return list
            for (item in allItems) {
                val title = (item.categoryName ?: "").lowercase(Locale.ROOT)
                // A name matches when its lowercase form contains the lowercase query or the raw
                // name contains the raw query; for example, "new" matches "News". A null name
                // counts as empty text and so never matches, since empty queries do not reach this
                // method.
                if (title.contains(needle.lowercase(Locale.ROOT), false) || (item.categoryName ?: "").contains(constraint, false) == true) {
                    list.add(item)
                }
            }
            return list
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            try {
                // The unchecked cast expects the list set in performFiltering; any exception is
                // printed and swallowed.
                val jsonArray = results.values as ArrayList<CategoryModel>
                val listToDisplay = jsonArray.ifEmpty { ArrayList() }
                // The diff compares the filtered list with the list still shown, and items is
                // replaced only after the updates are dispatched.
                DiffUtil.calculateDiff(CategoryListDiffCallback(listToDisplay, items))
                    .dispatchUpdatesTo(this@CategoryListAdapter)
                items.clear()
                items.addAll(listToDisplay)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }
}
