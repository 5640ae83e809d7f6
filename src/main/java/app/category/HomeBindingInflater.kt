/*
 * Exposes the generated home binding's inflate as a function value, passing the inflater, parent
 * and attach flag straight through.
 */
package app.category

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FragmentHomeBinding

object HomeBindingInflater : Function3<LayoutInflater, ViewGroup, Boolean, FragmentHomeBinding> {
  override fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup,
    p3: Boolean
  ): FragmentHomeBinding = FragmentHomeBinding.inflate(p1, p2, p3)
}
