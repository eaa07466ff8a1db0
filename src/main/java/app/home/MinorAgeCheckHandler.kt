package app.home

import android.content.Intent
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.MyMinorAgeLimitActivity

/**
 * Refreshes the user views and sends users with an invalid age to the age limit page.
 */
internal class MinorAgeCheckHandler(private val homeFragment: MainHomeFragment) : (UserInfo) -> Unit {
    @Override
    override fun invoke(info: UserInfo) {
        // The views refresh for every user before the age check.
        homeFragment.refreshUserInfo()
        homeFragment.updateBoostEntry()
        if (info.isInvalidAge) {
            // Finishing keeps back from returning here. Without an attached activity, nothing is
            // started.
            homeFragment.activity?.let { activity ->
                homeFragment.startActivity(Intent(activity, MyMinorAgeLimitActivity::class.java))
                activity.finish()
            }
        }
    }
}
