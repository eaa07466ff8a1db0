/*
 * Blocks a signed-in user whose age is under the limit for their country, and gives logout as the
 * only action on the screen. The age limit for the user's uppercased country comes from the remote
 * config map when one is cached, and from the built-in map otherwise. The activity registers on
 * the default EventBus in onCreate and unregisters in onDestroy, so onLogout receives
 * IndexLabelPair events only while it exists. Creating the screen sends one impression event and
 * one risk-control event.
 */
package com.sylabex.ofo.business.user

import analytics.GAEvent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import com.sylabex.app.R
import com.sylabex.app.databinding.ActivityMyMinorAgeLimitBinding
import com.sylabex.config.AppConfigValue
import com.sylabex.ofo.business.SplashActivity
import com.sylabex.ofo.business.login.LoginModel
import app.config3.ConfigCache
import dagger.hilt.android.AndroidEntryPoint
import app.base.third.ConfirmDialogFragment
import im.model.IndexLabelPair
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class MyMinorAgeLimitActivity : Hilt_MyMinorAgeLimitActivity<ActivityMyMinorAgeLimitBinding>() {

    companion object {
        /**
         * The age shown in the tip when the country has no entry or its value is not a Number.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityMyMinorAgeLimitBinding {
        return ActivityMyMinorAgeLimitBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        val curTime = System.currentTimeMillis()
        // The first press, or any press more than 2000 ms after the last one, only shows the toast
        // and restarts the timer. For example, presses at 10000 and 11500 ms differ by 1500, so
        // the second one moves the task to the background.
        if (curTime - lastBackPressTime > 2000) {
            Toast.makeText(this, R.string.press_again_exit, Toast.LENGTH_SHORT).show()
            lastBackPressTime = curTime
        } else {
            // The task goes to the background instead of the activity finishing, so the user never
            // goes back to an earlier screen.
            moveTaskToBack(true)
        }
    }

    /**
     * Starts at 0, so the first back press always exceeds the 2000 ms window.
     */
    private var lastBackPressTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this@MyMinorAgeLimitActivity)

        setSwipeBackEnable(false)

        // If the country is null, the lookup key is null and the tip falls back to DEFAULT_VALUE.
        val countryUpperCase = LoginModel.currentUser.country?.uppercase()
        // The remote config wins over the built-in default map; non-numeric entries count as 0
        binding.tip.text = getString(
            R.string.sorry_your_age_does_not_meet_the_age,
            ((ConfigCache.getObject<Map<String, Any>>("minor_age_limit")
                ?: AppConfigValue.minor_age_limit).get(countryUpperCase) as? Number)?.toInt() ?: DEFAULT_VALUE
        )

        binding.logout.setOnClickListener {
            ConfirmDialogFragment.show(
                this,
                getString(R.string.log_out),
                null,
                getString(R.string.cancel),
                getString(R.string.comfirm),
                false,
                LogoutConfirmListener()
            )
        }

        val imprEvent = GAEvent("impr")
        imprEvent.put("page_name", "login_fail")
        imprEvent.put("page_element", "teenage_mode")
        imprEvent.put("campaign", "register")
        imprEvent.send()

        val riskEvent = GAEvent("Risk_Control")
        riskEvent.put("action", "login_intercept")
        riskEvent.put("reason", "child_uuid_link_intercept")
        riskEvent.put("exam_country", LoginModel.currentUser.country)
        riskEvent.putInt(-11206, "risk_code")
        riskEvent.put("if_client_point", "yes")
        riskEvent.send()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this@MyMinorAgeLimitActivity)
        super.onDestroy()
    }

    @Subscribe
    fun onLogout(event: IndexLabelPair) {
        val intent = Intent(this, SplashActivity::class.java)
        // Clearing the task removes this activity and everything under it, so back from the splash
        // screen cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("errorCode", event.index)
        // A null label is sent as an empty string, so the extra is never null.
        intent.putExtra("message", event.label ?: "")
        startActivity(intent)
    }

    /**
     * A nested class, not an inner one, so it keeps no reference to the activity.
     */
    class LogoutConfirmListener : ConfirmDialogFragment.DialogCallback {

        override fun onConfirm() {
            val clickEvent = GAEvent("click")
            clickEvent.put("page_name", "teenage_mode")
            clickEvent.put("page_element", "log_out_confirm")
            clickEvent.put("campaign", "register")
            clickEvent.send()
            LoginModel.logoutSilently()
        }

        /**
         * Cancelling does nothing, and the user stays on this screen.
         */
        override fun onCancel() {}
    }

}
