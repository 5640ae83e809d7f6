/*
 * Shows a ChannelItem's subtitle in the login header and stores its key in
 * LoginFragment.lastMessage.
 */
package app.category

import app.callback.ResultCallback
import app.model.ChannelItem

class LoginStateListener(private val fragment: LoginFragment) : ResultCallback {
    override fun onResult(item: ChannelItem) {
        fragment.binding?.headerText?.text = item.subtitle
        fragment.lastMessage = item.key
    }
}
