package network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Runs block on the main dispatcher, after this function has returned (as app.network.launchOnMain
 * does for a block with a value).
 */
fun launchOnMain(block: () -> Unit) {
    GlobalScope.launch(Dispatchers.Main) {
        block()
    }
}

/** The form with a value, as app.network.launchOnMain. */
fun <T> launchOnMain(block: (T) -> Unit, result: T) = app.network.launchOnMain(block, result)
