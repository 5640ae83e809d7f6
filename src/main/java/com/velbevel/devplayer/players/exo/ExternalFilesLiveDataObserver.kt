/*
 * Adapts a Kotlin function into a LiveData Observer, forwarding every onChanged value to that
 * function.
 */
package com.velbevel.devplayer.players.exo

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ExternalFilesLiveDataObserver(private val function : (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?): Unit {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode follow the wrapped function, so two wrappers of the same function
        // count as one observer.
        return (other is Observer<*> && other is FunctionAdapter) && getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

}
