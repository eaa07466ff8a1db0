package network

import com.sylabex.ofo.network.LitNetError
import app.network.launchInScope
import com.sylabex.ofo.network.IResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Runs a request that answers an IResult in GlobalScope from the main thread; its data goes to onSuccess
 * and a failure to onError, as launchInScope does.
 */
@Suppress("UNCHECKED_CAST")
fun launchInUi(block: suspend () -> Any?, onSuccess: ((Any?) -> Unit)?, onError: ((LitNetError) -> Unit)?) {
    GlobalScope.launch(Dispatchers.Main) {
        launchInScope({ block() as IResult<Any?> }, onSuccess, onError)
    }
}
