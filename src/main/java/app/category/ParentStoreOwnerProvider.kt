/*
 * Exposes the fragment from the given provider as a ViewModelStoreOwner by casting it on each
 * call.
 */
package app.category

import androidx.lifecycle.ViewModelStoreOwner

class ParentStoreOwnerProvider(
    val provider: FragmentProvider
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return this.provider.invoke() as ViewModelStoreOwner
    }
}
