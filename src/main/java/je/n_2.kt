/*
 * Bridges a Retrofit callback to a suspended coroutine for a call whose body is declared non-null.
 * A 2xx response resumes with its body, and a null body resumes with KotlinNullPointerException
 * naming the interface method. Other status codes resume with HttpException, and transport
 * failures resume with the thrown error.
 */
package je

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

internal class n_2(
    private val callback: Continuation<Any?>
) : Callback<Any> {

    override fun onResponse(
        call: Call<Any>,
        response: Response<Any>
    ) {
        // For example, a 204 with no content passes this check but has a null body, so it takes
        // the exception branch.
        if (response.raw().isSuccessful) {
            val body = response.body()

            if (body == null) {
                val rawRequest = call.request()
                // The method comes from the Invocation tag that Retrofit attaches to each request;
                // the !! throws if that tag is absent.
                val tag = rawRequest.tag(Invocation::class.java)!!
                val method = tag.method()
                val nullpe = KotlinNullPointerException(
                    "Response from " +
                            method.declaringClass.name +
                            '.' + method.name +
                            " was null but response body type was declared as non-null"
                )

                callback.resumeWithException(nullpe)
                // Each branch returns right after resuming, so the continuation is resumed once.
                return
            }

            callback.resume(body)
            return
        }

        val e = HttpException(response)
        callback.resumeWithException(e)
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        callback.resumeWithException(t)
    }

}
