/*
 * Shows a list of ChannelItem rows, each with its subtitle and an optional delete button. Pressing
 * that button hands the row's item to the ItemActionListener; the adapter itself removes nothing
 * from the list.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.ChannelItem
import app.util.ButtonFocusListener
import com.altvmobile.xtream.R

class DeleteAdapter(
    private val context: Context,
    private val items: ArrayList<ChannelItem>,
    val listener: ItemActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class DeleteHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = itemView.findViewById(R.id.textDelete)
        /**
         * Nullable because findViewById gives null when the inflated row has no buttonDelete view;
         * such rows then get no click or focus handling in onBindViewHolder.
         */
        val deleteButton: Button? = itemView.findViewById(R.id.buttonDelete)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.delete_adapter_item, parent, false)
        return DeleteHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = items[position]

        (holder as DeleteHolder).apply {
            title.text = item.subtitle
            deleteButton?.apply {

                setOnClickListener {
                    // The item is captured at bind time, so a recycled row reports whichever item
                    // it was last bound to.
                    listener.onItemClick(item)
                }

                onFocusChangeListener = ButtonFocusListener(
                    this,
                    this@DeleteAdapter.context,
                    false
                )
            }

        }
    }
}
