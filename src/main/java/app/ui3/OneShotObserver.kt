package app.ui3

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class OneShotObserver(
    private val liveData: LiveData<Any>
    , private val observer: Observer<Any>
) : Observer<Any> {

    override fun onChanged(value: Any) {
        observer.onChanged(value)
        liveData.removeObserver(this)
    }
}
