package je

import retrofit2.Call as b_2

/**
 * Cancels the wrapped call when invoked.
 */
internal class m(
    private val call: b_2<*>
) : Function1<Throwable?, Unit> {

    override fun invoke(e: Throwable?) = call.cancel()

}
