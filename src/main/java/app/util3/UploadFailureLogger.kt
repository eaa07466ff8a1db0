/*
 * Called when a log upload fails. It writes one verbose line with the error's message and code
 * under a fixed tag.
 */
package app.util3

import android.util.Log
import com.sylabex.ofo.network.LitNetError

/**
 * 上报第三方 SDK 日志失败的回调
 */
object UploadFailureLogger : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        logLines(
            "LogUploadHelper",
            arrayOf<String?>("uploadThirdSdkLog, failed: ${error.message} + ${error.code}"),
            Log.VERBOSE
        )
    }
}
