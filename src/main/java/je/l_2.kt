package je

import retrofit2.Call

/**
 * Cancels the wrapped call when invoked.
 */
internal class l_2(
    private val call: Call<*>
) : Function1<Throwable?, Unit> {

    /**
     * Used as a cancellation handler. The cause is ignored and the call is always cancelled.
     */
    override fun invoke(e: Throwable?) = call.cancel()

}
