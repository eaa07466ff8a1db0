package requests

import app.network2.BaseViewModel
import com.sylabex.ofo.network.IResult

/**
 * Runs block in the view model's scope (BaseViewModel.request): the reply's data goes to success,
 * a failure to the view model's errors. block must return an IResult.
 */
@Suppress("UNCHECKED_CAST")
fun launchRequest(viewModel: BaseViewModel, block: suspend () -> Any?, success: (Any) -> Unit) =
    viewModel.request(block as suspend () -> IResult<Any?>, success)
