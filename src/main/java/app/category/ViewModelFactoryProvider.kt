/*
 * Chooses the ViewModel factory: the lazily resolved owner's default factory when it has one,
 * otherwise the given fragment's own default factory.
 */
package app.category

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    val fragment: Fragment,
    val ownerProvider: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = this.ownerProvider.value
        if (owner is HasDefaultViewModelProviderFactory) {
            val defaultFactory = owner.defaultViewModelProviderFactory
            // A null default factory from the owner also falls back to the fragment's factory.
            if (defaultFactory != null) {
                return defaultFactory
            }
        }
        return this.fragment.defaultViewModelProviderFactory
    }
}
