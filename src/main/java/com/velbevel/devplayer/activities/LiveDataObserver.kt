/*
 * Wraps a lambda as a LiveData Observer, passing each value, which may be null, straight to it.
 */
package com.velbevel.devplayer.activities

import androidx.lifecycle.Observer

class LiveDataObserver<T>(val callback: (T?) -> Any?) : Observer<T> {
    override fun onChanged(value: T?) {
        callback(value)
    }
}
