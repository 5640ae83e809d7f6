/*
 * Adapts a Kotlin function into a LiveData observer that hands each new value to that function.
 */
package app.category

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

@Suppress("DEPRECATION")
class LiveDataFunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
  override fun onChanged(value: T) {
    function(value)
  }

  override fun getFunctionDelegate(): Function<*> = function

  /**
   * Equality compares only the wrapped functions, so two wrappers around the same function are
   * equal; hashCode below uses that function too.
   */
  override fun equals(other: Any?): Boolean {
    return if (other is Observer<*> && other is FunctionAdapter) {
      function == other.getFunctionDelegate()
    } else
      false
  }

  override fun hashCode() = function.hashCode()
}
