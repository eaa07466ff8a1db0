/*
 * Posts a failed call's message and code to the model's statusPair, with a null message replaced
 * by an empty string.
 */
package app.timeline.user

import com.sylabex.ofo.network.LitNetError

private class ErrorMessagePairPoster(
    val model: UserDetailModel,
) : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        val value = Pair(it.message ?: "", it.code)
        model.statusPair.postValue(value)
    }
}
