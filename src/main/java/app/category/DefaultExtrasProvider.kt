/*
 * Supplies view model creation extras from the lazily resolved owner, using its default extras
 * when it provides them and an empty set otherwise.
 */
package app.category

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultExtrasProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    val storeOwner = owner.value
    val hasDefaults = storeOwner as? HasDefaultViewModelProviderFactory
    return hasDefaults?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}
