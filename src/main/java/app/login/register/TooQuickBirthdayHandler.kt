/*
 * When user info arrives after the birthday submission, clears the page's selected flag and
 * loading, and moves the register activity to its next step. It then adds the page's unusedCounter
 * as usage duration and refreshes config and strategies.
 */
package app.login.register

import android.util.Log
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import app.config3.ConfigModel
import app.config3.StrategyConfigHolder

class TooQuickBirthdayHandler(private val fragment: BirthdayStepFragment) : (UserInfo) -> Unit {
    override fun invoke(data: UserInfo) {
        fragment.pageSelected = false
        fragment.hideLoading()
        (fragment.activity as RegisterActivity).nextStep()
        LoginModel.addUsageDuration(fragment.unusedCounter, "too_quick_birthday_action")
        Log.i("DebugTest", "选生日页面-StepBirthdayFragment-触发http")
        ConfigModel.fetchConfig()
        StrategyConfigHolder.strategySettings
        StrategyConfigHolder.loadStrategies()
    }
}
