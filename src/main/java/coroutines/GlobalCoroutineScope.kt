package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope

/** The application-wide scope, for work that must outlive the screen that starts it. */
object GlobalCoroutineScope {
    @OptIn(DelicateCoroutinesApi::class)
    @JvmField
    val instance: CoroutineScope = GlobalScope
}
