/*
 * Resumes the coroutine with the body of any 2xx response, even a null one such as a 204 with no
 * content. Non-2xx codes resume with HttpException, and transport failures resume with the thrown
 * error.
 */
package je

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal class o_2(
    private val callback: Continuation<Any?>
) : Callback<Any> {

    override fun onResponse(
        call: Call<Any>,
        response: Response<Any>
    ) {
        if (response.raw().isSuccessful) {
            callback.resume(response.body())
            return
        }

        val e = HttpException(response)
        callback.resumeWithException(e)
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        callback.resumeWithException(t)
    }

}
