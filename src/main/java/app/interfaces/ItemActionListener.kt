package app.interfaces

import app.model.ChannelItem

/** Delete button of an entry of the clear-data list (DeleteAdapter). */
interface ItemActionListener {
    fun onActionClick(item: ChannelItem)
}
