/*
 * Lists plain title strings in a RecyclerView, one platform simple_list_item_1 row for each title,
 * with the text shown in the row's text1 view.
 */
package com.velbevel.devplayer.tmdb.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The actor page's "known for" row: one plain text item per title. */
class KnownForAdapter(
    val context: Context,
    val titles: ArrayList<String>
) : RecyclerView.Adapter<KnownForAdapter.TitleViewHolder>() {

    override fun getItemCount(): Int = titles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder =
        TitleViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        // Whitespace around the title is trimmed for display only; the list keeps the raw strings.
        holder.titleText.text = titles[position].trim()
    }

    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once when the holder is made, not on each bind.
         */
        val titleText: TextView = view.findViewById(android.R.id.text1)
    }
}
