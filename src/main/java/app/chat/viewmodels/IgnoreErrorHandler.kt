/*
 * Error callback that does nothing with the LitNetError it receives.
 */
package app.chat.viewmodels

import com.sylabex.ofo.network.LitNetError

object IgnoreErrorHandler : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {

    }
}
