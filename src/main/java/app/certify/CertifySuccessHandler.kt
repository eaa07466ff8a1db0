/*
 * Handles a successful certification response. It hides the loading indicator and finishes the
 * activity, then posts two EventBus events, the second carrying the activity's page name and the
 * response's certify flag.
 */
package app.certify

import com.sylabex.ofo.business.home.authentication.AuthenticationActivityActivity
import com.sylabex.ofo.business.home.authentication.bean.AuthenticationResultBean
import org.greenrobot.eventbus.EventBus
import im.model.PageFlag
import verification.AuthenticationFinishedEvent

internal class CertifySuccessHandler(private val activity: AuthenticationActivityActivity) :
    (AuthenticationResultBean) -> Unit {
    override fun invoke(it: AuthenticationResultBean) {
        activity.hideLoading()
        activity.finish()
        EventBus.getDefault().post(AuthenticationFinishedEvent())
        EventBus.getDefault().post(PageFlag(activity.pageName, it.certify))
    }
}
