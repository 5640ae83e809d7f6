package app.util

import app.interfaces.VersionCallback

class VersionObserver(private val listener: VersionCallback) : cc.b_2<Any?> {
  override fun a(d: ec.b_2) {}

  override fun onNext(o: Any) {
    val tempVersion = o as String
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
