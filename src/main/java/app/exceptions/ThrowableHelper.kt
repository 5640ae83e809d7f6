/*
 * Calls Throwable.addSuppressed through a reflectively found Method and supplies Random.Default as
 * the random source. The lookup runs once, when AddSuppressedHolder is first accessed, and
 * addSuppressed does nothing if no matching method was found. Both functions are open, so
 * subclasses can replace them.
 */
package app.exceptions

import kotlin.random.Random
import java.lang.reflect.Method

  internal open class ThrowableHelper {

  open fun addSuppressed(cause: Throwable, exception: Throwable) {
    ThrowableHelper.AddSuppressedHolder.addSuppressedMethod?.invoke(cause, exception)
  }

  open fun createStrategy(): Random {
    return Random.Default
  }

  /** Looks up Throwable.addSuppressed(Throwable) by reflection. */
  private object AddSuppressedHolder {
    val addSuppressedMethod: Method?

    init {
      val throwableMethods = Throwable::class.java.methods
      addSuppressedMethod = throwableMethods.firstOrNull { method: Method ->
        method.name == "addSuppressed" && method.parameterTypes.size == 1 &&
            method.parameterTypes[0] == Throwable::class.java
      }
      // The getSuppressed lookup result is not kept.
      throwableMethods.firstOrNull { method: Method -> method.name == "getSuppressed" }
    }
  }
}
