/*
 * Receives results from the Oppo push SDK. On a successful registration with a non-empty id, it
 * logs the id and sends it to the server, tagged as an Oppo device. Errors are only logged, and
 * the other status callbacks do nothing.
 */
package app.push2

import android.text.TextUtils
import android.util.Log
import com.heytap.msp.push.callback.ICallBackResultService
import com.sylabex.ofo.business.login.SnsApi
import app.util3.LogHelper
import app.network.ApiService
import push.PushReporter
import push.RegisterCallback

/**
 * Oppo push result callback
 */
class OppoPushCallback : ICallBackResultService {
    override fun onRegister(i: Int, regId: String) {
        // Only result code 0 with a non-empty registration id goes on to reporting. Any other
        // result is ignored here.
        if (i == 0) {
            if (!TextUtils.isEmpty(regId)) {
                val message = "oppo register id: $regId"
                val builder = StringBuilder()
                if (!TextUtils.isEmpty(message)) {
                    builder.append(message)
                }
                val text = builder.toString()
                // The message always contains text, so this verbose log line is always written.
                if (!TextUtils.isEmpty("OppoPushClient") && !TextUtils.isEmpty(text)) {
                    LogHelper.log(Log.VERBOSE, "OppoPushClient", text)
                }
                val callback = PushReporter
                val bodyMap = mapOf(
                    "reg_id" to regId,
                    "phone_type" to "oppo"
                )
                // Sends the registration id asynchronously through the Retrofit service.
                // RegisterCallback wraps PushReporter to handle the server's reply.
                ApiService.api.create(SnsApi::class.java).reportPushRegId(bodyMap)
                    .enqueue(RegisterCallback(callback))
            }
        }
    }

    override fun onUnRegister(i: Int) {

    }

    override fun onGetPushStatus(code: Int, i: Int) {

    }

    override fun onSetPushTime(i: Int, s: String) {

    }

    override fun onGetNotificationStatus(i: Int, i1: Int) {

    }

    override fun onError(i: Int, s: String) {
        // The error code and message are only logged at verbose level. No retry or report follows.
        val message = "onError Oppo push:$i $s"
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("OppoPushClient") && !TextUtils.isEmpty(text)) {
            LogHelper.log(Log.VERBOSE, "OppoPushClient", text)
        }
    }

}
