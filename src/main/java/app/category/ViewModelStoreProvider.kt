/*
 * Returns the ViewModelStore of a lazily resolved owner, and reading the lazy value first creates
 * the owner.
 */
package app.category

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    val ownerProvider: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner = this.ownerProvider.value
        return owner.viewModelStore
    }
}
