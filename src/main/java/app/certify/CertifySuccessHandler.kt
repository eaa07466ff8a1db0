package app.certify

import com.sylabex.ofo.business.home.authentication.AuthenticationActivityActivity
import com.sylabex.ofo.business.home.authentication.bean.AuthenticationResultBean
import i30.c_2
import im.model.PageFlag
import verification.AuthenticationFinishedEvent

class CertifySuccessHandler(private val activity: AuthenticationActivityActivity) :
    (AuthenticationResultBean) -> Unit {
    /**
     * Closes the screen first, then posts a finished event and a PageFlag built from the activity
     * source and the certify result.
     */
    override fun invoke(it: AuthenticationResultBean) {
        activity.hideLoading()
        activity.finish()
        c_2.b().e(AuthenticationFinishedEvent())
        c_2.b().e(PageFlag(activity.source, it.certify))
    }
}
