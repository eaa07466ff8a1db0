/*
 * Logs the start, completion and failure of the full-screen animation video under the
 * "BombNumberBoard" tag at VERBOSE level. The remaining callbacks do nothing, except c, which
 * returns true.
 */
package party.bomb

import android.text.TextUtils
import android.util.Log
import app.util3.LogHelper as LogUtil

internal class VideoEventListener : ut.a_2 {
    /**
     * Returns true for every source.
     */
    override fun c(source: st.a_2): Boolean {
        return true
    }

    override fun d(index: Int, source: st.a_2?) {
    }

    override fun a() {
    }

    override fun onVideoStart() {
        val logMessage = "doFullScreenAnim onVideoStart"
        if (!TextUtils.isEmpty("BombNumberBoard") && !TextUtils.isEmpty(logMessage)) {
            LogUtil.println(Log.VERBOSE, "BombNumberBoard", logMessage)
        }
    }

    override fun onVideoComplete() {
        val logMessage = "doFullScreenAnim onVideoComplete"
        if (!TextUtils.isEmpty("BombNumberBoard") && !TextUtils.isEmpty(logMessage)) {
            LogUtil.println(Log.VERBOSE, "BombNumberBoard", logMessage)
        }
    }

    override fun b(errorType: Int, errorMsg: String?) {
        // Both the error type and the error message go into one log line.
        val logMessage = "doFullScreenAnim onFailed errorType: $errorType" + ", errorMsg: $errorMsg"
        if (!TextUtils.isEmpty("BombNumberBoard") && !TextUtils.isEmpty(logMessage)) {
            LogUtil.println(Log.VERBOSE, "BombNumberBoard", logMessage)
        }
    }
}
