/*
 * Picks the view model factory for a fragment.
 */
package app.category

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProvider(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    val storeOwner = owner.value
    // Owners that do not provide defaults cast to null here, so the elvis on the next line falls
    // back to the fragment's own default factory.
    val hasDefaults = storeOwner as? HasDefaultViewModelProviderFactory
    return hasDefaults?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
  }
}
