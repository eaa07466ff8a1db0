/*
 * Receives Huawei push tokens and, when the remote config switch hms_push_switch is on, reports
 * each non-empty token to the server as a huawei registration id. The report runs in a coroutine
 * on GlobalScope and is enqueued through a RegisterCallback that wraps a ReportCallback. Push is
 * turned on through HmsMessaging only after that report succeeds. Results and the empty-token case
 * are logged under the HmsPush tag.
 */
package com.sylabex.ofo.business.push

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.HmsMessaging
import com.sylabex.OfoApp
import com.sylabex.ofo.business.login.SnsApi
import app.config3.AsrConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.util3.LogHelper as Logger2
import app.network.ApiService
import push.RegisterCallback
import push.ReportCallback

class OfoHmsMessageService : HmsMessageService() {

    /**
     * Delegates to the two-argument overload with no extras, so both entry points share the switch
     * check and reporting.
     */
    override fun onNewToken(token: String?) {
        onNewToken(token, null)
    }

    override fun onNewToken(token: String?, extras: Bundle?) {
        // The switch defaults to false, so tokens are ignored unless config enables it.
        if (!AsrConfig.getBoolean("hms_push_switch", false)) {
            return
        }

        if (!token.isNullOrEmpty()) {
            logVerbose("HmsPush", "have received refresh token, token is $token")
            GlobalScope.launch {
                val callback = object : ReportCallback {
                    override fun onSuccess() {
                        logVerbose("HmsPush", "report token success: $token")
                        // Push is enabled only after the server accepts the token; on failure only
                        // an error is logged.
                        HmsMessaging.getInstance(OfoApp.appContext)
                            .turnOnPush()
                            .a { }
                    }

                    override fun onError(e: Throwable) {
                        Logger2.error("HmsPush", "report token fail, ${e.message}")
                    }
                }

                ApiService.api.create(SnsApi::class.java).reportPushRegId(
                    mapOf(
                        "reg_id" to token,
                        "phone_type" to "huawei"
                    )
                ).enqueue(RegisterCallback(callback))
            }
        } else {
            logVerbose("HmsPush", "have received refresh token, token is empty")
        }
    }
}

// Joins the non-empty message parts and logs them at priority 2 when tag and text are both non-empty.
private fun logVerbose(tag: String, vararg message: String) {
    val builder = StringBuilder()
    for (part in message) {
        if (!TextUtils.isEmpty(part)) {
            builder.append(part)
        }
    }
    val text = builder.toString()
    if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
        Logger2.log(Log.VERBOSE, tag, text)
    }
}
