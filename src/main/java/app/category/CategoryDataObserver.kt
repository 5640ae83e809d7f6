package app.category

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CategoryDataObserver(private val category: CategoryFragment) : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            // The progress view is shown while the adapter has no items
            category.binding.includeProgressBar.root.visibility =
                if (category.categoryAdapter?.itemCount == 0) View.VISIBLE else View.GONE
        }
    }
