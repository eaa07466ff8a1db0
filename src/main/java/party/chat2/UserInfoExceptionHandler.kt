/*
 * Acts as a coroutine exception handler and is keyed by CoroutineExceptionHandler, so it can be
 * added to a launch context. Each uncaught exception is reported by launching
 * ReportLoadErrorCoroutine on the main dispatcher in the given scope, which then calls onError.
 */
package party.chat2

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class UserInfoExceptionHandler(private val scope: CoroutineScope, private val onError: (() -> Unit)?) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

	override fun handleException(context: CoroutineContext, exception: Throwable) {
		scope.launch(Dispatchers.Main) {
			ReportLoadErrorCoroutine(exception, onError)
		}
	}

}
