/*
 * Shows categories as rows of buttons and highlights the row whose id matches selectedCategory
 * with larger accent-coloured text, while other rows get smaller white text. At construction the
 * caller's list may be sorted in place by name, depending on the sort order stored for the
 * selected category's type. Clicks on either button of a row go to the listener's
 * onCategorySelected. After changing selectedCategory, the caller calls refreshSelection so every
 * row rebinds and the highlight moves. The selected row takes focus only the first time it is
 * bound.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.DialogButtonsBinding
import app.util.toCategoryType
import app.database.QueryBuilder
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.CategoryModel

class SeasonCategoryAdapter2(
    private val context: Context,
    listener: OnCategoryClickListener,
    @JvmField
    var selectedCategory: CategoryModel?,
    private val categories: ArrayList<CategoryModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    val listener: OnCategoryClickListener = listener

    /**
     * Lets the selected row take focus only once. It is cleared after the first request and never
     * set back, so rebinds from refreshSelection or from scrolling leave focus alone.
     */
    var focusPending = true

    fun refreshSelection() = notifyDataSetChanged()

    init {
        focusPending = true

        val type = selectedCategory?.categoryType
        // Sorting runs only when the selected category has a type, and the sortWith calls reorder
        // the same ArrayList the caller passed in. Order "2" sorts by name ascending with nulls
        // first, "3" sorts descending with nulls last, and any other value keeps the given order.
        if (!type.isNullOrEmpty()) {
            when (
                QueryBuilder.getSortOrder(
                    toCategoryType(selectedCategory?.categoryType ?: "")
                )
            ) {
                "2" -> categories.sortWith(compareBy { it.categoryName })
                "3" -> categories.sortWith(compareByDescending { it.categoryName })
            }
        }
    }

    interface OnCategoryClickListener {
        fun onCategorySelected(category: CategoryModel)
    }

    inner class SeasonCategoryHolder(val binding: DialogButtonsBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {

        fun setSelectedState(isSelected: Boolean) {
            binding.positiveButton.textSize = if (isSelected) 20f else 18f
            binding.positiveButton.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isSelected) R.color.colorAccent else R.color.colorWhite
                )
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.custom_seasoncat, parent, false)
        val layout = view as LinearLayout
        val title = ViewBindings.findChildViewById<View>(view, R.id.tvTitle) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle)
            )
        return SeasonCategoryHolder(DialogButtonsBinding(layout, layout, title, 1))
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as SeasonCategoryHolder).apply {

            val category = categories[position]

            binding.positiveButton.text = category.categoryName ?: ""
            binding.positiveButton.isSelected = true

            binding.negativeButton.setOnClickListener {
                listener.onCategorySelected(category)
            }

            binding.positiveButton.setOnClickListener {
                listener.onCategorySelected(category)
            }

            selectedCategory?.let { selected ->

                val isSelected =
                    !category.categoryId.isNullOrEmpty() &&
                            category.categoryId.equals(
                                selected.categoryId,
                                false
                            )

                if (isSelected) {

                    if (focusPending) {
                        binding.negativeButton.requestFocus()
                        focusPending = false
                    }

                    setSelectedState(true)

                } else {

                    setSelectedState(false)

                }
            }
        }
    }
}
