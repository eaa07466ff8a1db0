/*
 * Singleton error handler that takes a LitNetError and does nothing with it.
 */
package party.chat

import com.sylabex.ofo.network.LitNetError

object NoopErrorHandler : Function1<LitNetError, Unit> {
    override fun invoke(p1: LitNetError) {
    }
}
