/*
 * Shows category rows in a RecyclerView list adapter and lets the user narrow them by name.
 * setCategories sorts the incoming list by the stored sort order, submits it and copies it into
 * items, which is the full list that CategoryFilter searches. Filter results then replace the
 * shown list, so items must be filled before a search finds anything. A row click goes to an
 * ActionClickListener built with this adapter and the row's model.
 */
package app.ui2

import android.widget.Filter
import android.widget.Filterable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileFragmentAdapterBinding
import app.database.QueryBuilder
import app.ui.diff.CategoryDiffCallback
import app.util.toCategoryType
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.CategoryModel
import java.util.Locale

class CategoryAdapter(
	val type: String,
	val callback: OnCategoryClickListener
) : ListAdapter<CategoryModel, RecyclerView.ViewHolder>(CategoryDiffCallback()), Filterable {

	/**
	 * Unfiltered copy of the last list given to setCategories; the shown list may be a filtered
	 * subset of it.
	 */
	val items = ArrayList<CategoryModel>()

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val viewHolder = holder as CategoryViewHolder
		val model = getItem(position)
		viewHolder.binding.apply {
			text.text = model.categoryName

			tvCount.visibility = View.VISIBLE
			// Shows the model's index field, not the adapter position.
			tvCount.text = model.index.toString()

			root.setOnClickListener(ActionClickListener(3, this@CategoryAdapter, model))
		}
	}

	override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.profile_fragment_adapter, viewGroup, false)
		val binding = ProfileFragmentAdapterBinding.bind(view)
		return CategoryViewHolder(binding)
	}

	fun setCategories(list: ArrayList<CategoryModel>) {
		// Sort codes other than "2" and "3" leave the list in the order it was given.
		when (QueryBuilder.getSortOrder(toCategoryType(type))) {
			"2" -> {
				list.sortWith(ComparatorDispatch(1, CategoryNameAscComparator))
			}
			"3" -> {
				list.sortWith(ComparatorDispatch(0, CategoryNameDescComparator))
			}
		}
		submitList(list)
		items.clear()
		items += list
	}

	override fun getFilter(): Filter {
		return CategoryFilter()
	}

	class CategoryViewHolder(val binding: ProfileFragmentAdapterBinding) : RecyclerView.ViewHolder(binding.root) {
		companion object {
			const val VIEW_TYPE = 0
		}
	}

	inner class CategoryFilter : Filter() {

		override fun performFiltering(charSequence: CharSequence): FilterResults? {
			val filterStr = charSequence.toString()
			// A blank query, such as only spaces, returns the full items list. Otherwise matching
			// is a case-insensitive substring test in the default locale, so "new" matches "News".
			val filteredList = if (!filterStr.isBlank()) {
				ArrayList<CategoryModel>().also {
					if (items.isNotEmpty()) {
						for (item in items) {
							val result = item.categoryName.orEmpty().lowercase(Locale.getDefault()).contains(filterStr.lowercase(Locale.getDefault()))
							if (result) it.add(item)
						}
					}
				}
			} else items

			val filterResults = FilterResults()
			filterResults.values = filteredList
			return filterResults
		}

		override fun publishResults(constraint: CharSequence?, results: FilterResults) {
			try {
				val categoryModels = results.values as ArrayList<CategoryModel>
				this@CategoryAdapter.submitList(categoryModels)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	interface OnCategoryClickListener {
		fun onCategoryClick(categoryModel: CategoryModel)
	}
}
