package app.ui2

import app.model.ChannelItem

/** The screen of a DeleteAdapter list: its delete button was pressed for [item]. */
interface ItemActionListener {
    fun onItemClick(item: ChannelItem)
}
