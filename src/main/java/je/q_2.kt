package je

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class q_2(
    private val callback: Continuation<Any?>
) : d<Any> {

    override fun a(
        call: b_2<Any>,
        response: a0_2<Any>
    ) = callback.resume(response)

    override fun b(call: b_2<Any>, t: Throwable) = callback.resumeWithException(t)

}
