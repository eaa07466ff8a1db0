/*
 * Network error callback that reads the error message and otherwise discards it.
 */
package zenbevel

import com.sylabex.ofo.network.LitNetError

object LitNetErrorLogger : Function1<LitNetError, Unit> {
    override fun invoke(error: LitNetError) {
        error.message
    }
}
