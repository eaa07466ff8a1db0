/*
 * Turns a throwable into its error pair, builds a LitNetError from that pair and the throwable,
 * then calls onError if one is given.
 */
package party.chat2

import app.network.NetworkErrorReporter as NetErrorHandler
import app.network.toErrorPair
import com.sylabex.ofo.network.LitNetError

suspend fun ReportLoadErrorCoroutine(ex: Throwable, onError: (() -> Unit)?) {
	NetErrorHandler.getInstance()
	val toErrorPair = ex.toErrorPair()
	LitNetError(toErrorPair.first, toErrorPair.second, ex)
	onError?.invoke()
}
