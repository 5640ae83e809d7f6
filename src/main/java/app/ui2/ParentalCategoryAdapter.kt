/*
 * Lists categories in a RecyclerView, showing each name with a lock or unlock icon and passing row
 * taps to a listener. Each bind reads the category at that position, so changes to the shared list
 * show only after the adapter is notified.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.category.ParentalCategoryFragment
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.CategoryModel

class ParentalCategoryAdapter(
    val categories: ArrayList<CategoryModel>,
    val context: Context,
    listener: ParentalCategoryFragment
) : RecyclerView.Adapter<ParentalCategoryAdapter.CategoryViewHolder>() {

    /**
     * Compiles only because ParentalCategoryFragment implements this interface; only
     * onCategorySelected is called here.
     */
    val listener: CategoryActionListener = listener

    override fun getItemCount() = categories.size

    interface CategoryActionListener {
        fun onCategorySelected(category: CategoryModel)
        fun onDismissed()
        fun onPasswordEntered(password: String?)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = categories[position]
        holder.title?.text = item.categoryName ?: ""
        // A selected category shows ic_password, otherwise ic_unlock; setting it in both cases
        // resets recycled rows.
        holder.icon?.setImageDrawable(
            if (item.selected) ContextCompat.getDrawable(context, R.drawable.ic_password)
            else ContextCompat.getDrawable(context, R.drawable.ic_unlock)
        )
        // Reassigned on every bind so a recycled row reports its current item.
        holder.itemView.setOnClickListener { listener.onCategorySelected(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.parental_category_adapter, parent, false)
        return CategoryViewHolder(view)
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable lookups let a layout without these ids bind without crashing.
         */
        val title = itemView.findViewById<TextView?>(R.id.tvTitle)
        val layout = itemView.findViewById<RelativeLayout?>(R.id.rlOuter)
        val icon = itemView.findViewById<ImageView?>(R.id.ivLock)

        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
    }
}
