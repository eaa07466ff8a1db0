/*
 * Posts an error's message and code to statusPair, with an empty string when the message is null.
 */
package app.timeline.user

import com.sylabex.ofo.network.LitNetError

class ErrorMessagePoster(private val viewModel: UserDetailModel) {
    operator fun invoke(it: LitNetError) {
        viewModel.statusPair.setValue(
            ((it.message ?: "") to it.code)
        )
    }
}
