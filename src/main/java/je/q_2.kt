/*
 * Resumes the coroutine with the whole Response whatever its status code, so callers check the
 * status themselves. Only transport failures in onFailure resume with an exception.
 */
package je

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class q_2(
    private val callback: Continuation<Any?>
) : Callback<Any> {

    override fun onResponse(
        call: Call<Any>,
        response: Response<Any>
    ) = callback.resume(response)

    override fun onFailure(call: Call<Any>, t: Throwable) = callback.resumeWithException(t)

}
