/*
 * Starts push registration, but only when OfoApp reports the ofo source. Two independent remote
 * switches in AsrConfig control OPPO push and HMS push, and each is off when the config gives no
 * value. The OPPO branch initialises the Heytap manager, checks device support, and then registers
 * with an OppoPushCallback. The HMS branch fetches a token and, if it is non-empty, sends it to
 * the server through SnsApi. RegisterCallback then routes the result of that call to an
 * HmsPushTokenReporter.
 */
package push

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.heytap.msp.push.HeytapPushManager
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.sylabex.OfoApp
import com.sylabex.ofo.business.login.SnsApi
import app.config3.AsrConfig
import app.util3.LogHelper
import app.network.ApiService
import app.push2.HmsPushTokenReporter
import app.push2.OppoPushCallback

// 推送初始化器
object PushInitializer {
    fun initPush(context: Context) {
        val app = OfoApp.appContext
        if (OfoApp.AppHelper.isOfoSource()) {
            // OPPO推送
            if (AsrConfig.getBoolean("oppo_push_switch_v2", false)) {
                HeytapPushManager.init(context, false)
                // On an unsupported device the branch only logs; nothing is registered and nothing
                // is retried here.
                if (HeytapPushManager.isSupportPush(context)) {
                    log("OppoPushClient", "start oppo push")
                    HeytapPushManager.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", OppoPushCallback())
                } else {
                    log("OppoPushClient", "do not support oppo push")
                }
            }

            // HMS Push
            if (AsrConfig.getBoolean("hms_push_switch", false)) {
                try {
                    // Only ApiException is caught below, so any other exception thrown in this
                    // block propagates out of initPush.
                    val hmsToken = HmsInstanceId.getInstance(context).getToken("YOUR_HMS_APP_ID", "HCM")
                    // A null or empty token skips reporting entirely.
                    if (!hmsToken.isNullOrEmpty()) {
                        log("HmsPush", "get token success: $hmsToken")
                        val reporter = HmsPushTokenReporter(hmsToken, context)
                        // The request body holds the token under reg_id and the fixed phone_type
                        // "huawei", for example {reg_id=abc, phone_type=huawei}.
                        val params = mapOf(Pair("reg_id", hmsToken), Pair("phone_type", "huawei"))
                        // enqueue runs the call asynchronously; RegisterCallback turns the
                        // response into onSuccess or onError on the reporter.
                        ApiService.api.create(SnsApi::class.java).reportPushRegId(params).enqueue(RegisterCallback(reporter))
                    } else {
                        log("HmsPush", "get token failed: empty token")
                    }
                } catch (e: ApiException) {
                    LogHelper.logMessage("HmsPush", "get token failed, $e")
                }
            }
        }
    }

    /**
     * Writes at VERBOSE only when both tag and message are non-empty, so log("HmsPush", "") writes
     * nothing.
     */
    private fun log(tag: String, message: String) {
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
            LogHelper.log(Log.VERBOSE, tag, text)
        }
    }
}
