/*
 * Error callback that ignores the LitNetError and sets the view model's flag to false.
 */
package app.avatar

import com.sylabex.ofo.network.LitNetError

class BuyFailureHandler(private val viewModel: AvatarViewModel) : Function1<LitNetError, Unit> {
    override fun invoke(error: LitNetError) {
        viewModel.flag.setValue(false)
    }
}
