/*
 * Forwards each network error into the view model's error LiveData for its observers.
 */
package starter

import com.sylabex.ofo.network.LitNetError

class ErrorHandler(private val viewModel: StarterViewModel) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        viewModel.error.value = error
    }
}
