/*
 * Adapts a Kotlin function to a lifecycle Observer and calls the function on each change.
 */
package app.category

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equal when the other object is also an observer and function adapter that wraps an equal
     * function.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
