/*
 * Throws an exception from a suspend function only after the coroutine suspends and is resumed
 * through a dispatch on the default dispatcher, not directly from the caller.
 */
@file:JvmName("KotlinExtensions")

package je

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

// Suspends and rethrows the exception after a dispatch on the default dispatcher.
suspend fun suspendAndThrow(e: Exception): Nothing = suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
    Dispatchers.Default.dispatch(continuation.context, Runnable {
        // intercepted() routes the resume through the continuation's own dispatcher, so the
        // exception is delivered in the coroutine's context rather than on the Default thread.
        continuation.intercepted().resumeWithException(e)
    })
    // Returning this marker signals suspension, so the caller receives the exception only through
    // the resume above.
    COROUTINE_SUSPENDED
}
