/*
 * Passes the first value it receives to the wrapped observer, then unregisters itself from
 * liveData so later values are not delivered.
 */
package app.ui3

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class OneShotObserver<T>(
    private val liveData: LiveData<T>
    , private val observer: Observer<in T>
) : Observer<T> {

    override fun onChanged(value: T) {
        observer.onChanged(value)
        liveData.removeObserver(this)
    }
}
