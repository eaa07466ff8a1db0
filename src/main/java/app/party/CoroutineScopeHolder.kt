/*
 * Shared app-wide coroutine scope running launched work on Dispatchers.Default.
 */
package app.party

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object CoroutineScopeHolder : CoroutineScope by CoroutineScope(Dispatchers.Default)
