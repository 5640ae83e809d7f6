/*
 * Calls the given provider on each use and casts its result to a store owner.
 */
package app.category

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(owner: FragmentProvider) : () -> ViewModelStoreOwner {
  private val owner: () -> Any? = owner

  override fun invoke() = owner() as ViewModelStoreOwner
}
