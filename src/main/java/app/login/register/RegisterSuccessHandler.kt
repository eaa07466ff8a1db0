/*
 * Success callback after registration from RegisterPictureFragment. It clears the pending flag and
 * hides loading. Only when the host is RegisterActivity does it advance to the next step and log
 * an AppsFlyer completion event with the user id and device id.
 */
package app.login.register

import com.appsflyer.AppsFlyerLib
import app.base.DeviceInfo
import com.sylabex.OfoApp
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import java.util.HashMap

class RegisterSuccessHandler(private val fragment: RegisterPictureFragment) : (UserInfo) -> Unit {

    override fun invoke(it: UserInfo) {
        fragment.hasPending = false
        fragment.hideLoading()
        if (fragment.activity is RegisterActivity) {
            (fragment.activity as RegisterActivity).nextStep()
            AppsFlyerLib.getInstance().apply {
                val params = HashMap<String, Any?>()
                params["ta_account_id"] = it.user_id
                params["uuid"] = DeviceInfo.deviceId
                logEvent(OfoApp.appContext(), "af_complete_registration", params)
            }
        }
    }
}
