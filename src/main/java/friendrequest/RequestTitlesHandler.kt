/*
 * Ignores the result value. It hides RequestActivity's loading state, resets the recently-active,
 * new and all labels with an empty argument, then posts a RequestRefreshEvent.
 */
package friendrequest

import com.sylabex.app.R
import com.sylabex.ofo.business.home.request.RequestActivity
import im.model.RequestRefreshEvent
import org.greenrobot.eventbus.EventBus

internal class RequestTitlesHandler(
    private val host: RequestActivity,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        host.hideLoading()
        host.recentlyActiveLabel?.text = host.getString(R.string.recently_active, "")
        host.requestNewLabel?.text = host.getString(R.string.request_new, "")
        host.allLabel?.text = host.getString(R.string.all, "")
        EventBus.getDefault().post(RequestRefreshEvent())
    }
}
