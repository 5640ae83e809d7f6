package je

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class n_2(
    private val callback: Continuation<Any?>
) : d<Any> {

    override fun a(
        call: b_2<Any>,
        response: a0_2<Any>
    ) {
        if (response.a.p) {
            val body = response.b

            if (body == null) {
                val rawRequest = call.request()
                val tag = k_2::class.javaObjectType.cast(rawRequest.e[k_2::class])!!
                val method = tag.a
                val nullpe = KotlinNullPointerException(
                    "Response from " +
                            method.declaringClass.name +
                            '.' + method.name +
                            " was null but response body type was declared as non-null"
                )

                callback.resumeWithException(nullpe)
                return
            }

            callback.resume(body)
            return
        }

        val e = i_2(response)
        callback.resumeWithException(e)
    }

    override fun b(call: b_2<Any>, t: Throwable) {
        callback.resumeWithException(t)
    }

}
