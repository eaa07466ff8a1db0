/*
 * Logs the message of a failed server-config fetch as an error under the WebFetcher tag.
 */
package app.web2

import com.sylabex.ofo.network.LitNetError
import app.util3.LogHelper as Logger

/**
 * fetchServerConfig 失败时的错误日志
 */
object ServerConfigErrorLogger : (LitNetError) -> Unit {

    override fun invoke(error: LitNetError) {
        Logger.error("WebFetcher", "fetchServerConfig error ==> ${error.message}")
    }
}
