package request

import app.network2.BaseViewModel

/**
 * launchRequest with the request first and what runs after its success second, the order the
 * party click handlers pass them; errors go to the view model's errors.
 */
fun BaseViewModel.launchTask(block: suspend () -> Any?, action: () -> Unit) = launchRequest(action, block, null)
