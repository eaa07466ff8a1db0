/*
 * Callback object usable wherever a (LitNetError) -> Unit handler is expected.
 */
package party.gift2

import com.sylabex.ofo.network.LitNetError

// File: NetErrorLogger — 网络错误回调
object NetErrorLogger : Function1<LitNetError, Unit> {
    override fun invoke(error: LitNetError) {
        error.message
    }
}
