/*
 * Visibility helpers that do nothing on a null view and use GONE, so hidden views take no layout
 * space. observeOnce registers a OneShotObserver, so the observer receives only one value and is
 * then removed.
 */
package app.ui3

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun View?.setHiddenIf(hidden: Boolean, ) {
    this?.visibility = if (hidden) View.GONE else View.VISIBLE
}

fun <T> LiveData<T>.observeOnce(
    lifecycleOwner: LifecycleOwner,
    observer: Observer<in T>
) {
    observe(lifecycleOwner, OneShotObserver(this, observer))
}

fun View?.setVisibleIf(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}
