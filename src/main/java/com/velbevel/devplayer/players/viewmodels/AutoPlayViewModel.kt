/*
 * Keeps auto-play progress and visibility as LiveData and one Runnable pending on a main-thread
 * Handler, which is removed when the ViewModel is cleared.
 */
package com.velbevel.devplayer.players.viewmodels

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AutoPlayViewModel : ViewModel() {
    val progressData = MutableLiveData<Float>()
    val visibilityData = MutableLiveData<Boolean>()

    val mainHandler = Handler(Looper.getMainLooper())
    var pendingCallback: Runnable? = null
    var pendingIndex: Int = 0

    override fun onCleared() {
        cancelPendingCallback()
    }

    fun cancelPendingCallback() {
        pendingCallback?.let {
            // Removes only this Runnable, so other work queued on the main looper stays in place.
            mainHandler.removeCallbacks(it)
            pendingCallback = null
        }
    }
}
