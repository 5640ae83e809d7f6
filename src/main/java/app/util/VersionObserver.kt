/*
 * Receives a version value from a reactive stream and tells the callback whether it differs from
 * 1.5.
 */
package app.util

import app.interfaces.VersionCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class VersionObserver(private val listener: VersionCallback) : Observer<Any> {
  override fun onSubscribe(d: Disposable) {}

  override fun onNext(o: Any) {
    val tempVersion = o as String
    // An empty string or "1.5" reports "1.5" with false. Any item that is not a String throws at
    // the cast.
    if (tempVersion.isNotEmpty() && tempVersion != "1.5") {
      listener.onVersionResult(tempVersion, true)
    } else {
      listener.onVersionResult("1.5", false)
    }
  }

  override fun onError(e: Throwable) {
    e.printStackTrace()
  }

  override fun onComplete() {}
}
