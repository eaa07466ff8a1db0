package app.push2

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.util3.LogHelper
import com.huawei.hms.push.HmsMessaging
import push.ReportCallback

/**
 * Logs the result of reporting the HMS push token and turns push on once the report succeeded.
 *
 * @param token the reported token
 */
class HmsPushTokenReporter(
    private val token: String,
    private val context: Context
) : ReportCallback {
    override fun onSuccess() {
        val message = "report token success: $token"
        val builder = StringBuilder()
        // The message has a fixed prefix and the tag is a literal, so these checks always pass.
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("HmsPush") && !TextUtils.isEmpty(text)) {
            LogHelper.log(Log.VERBOSE, "HmsPush", text)
        }
        // Push is turned on only after the token report succeeded; a failed report is only logged.
        HmsMessaging.getInstance(context).turnOnPush().a {
            LogHelper.log(Log.VERBOSE, "HmsPush", "turn on push complete")
        }
    }

    override fun onError(throwable: Throwable) {
        LogHelper.error("HmsPush", "report token fail, ${throwable.message}")
    }
}
