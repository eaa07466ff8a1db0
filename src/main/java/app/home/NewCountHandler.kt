package app.home

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.NewCountBean

/**
 * Stores the number of new friend requests and passes it to the host page.
 */
internal class NewCountHandler(private val homeFragment: MainHomeFragment) : (NewCountBean) -> Unit {
    @Override
    override fun invoke(bean: NewCountBean) {
        LoginModel.loginAttemptsCount = bean.new_application
        // The host gets the stored value. Nothing is passed when no host is set.
        homeFragment.host?.onPageSelected(LoginModel.loginAttemptsCount, "request")
    }
}
