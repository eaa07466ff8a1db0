/*
 * On a network error, the only action is hiding the loading indicator when the host is a
 * BaseActivity.
 */
package app.home

import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.network.LitNetError

class NetErrorConsumer(val fragment: HomeFragment) : Function1<LitNetError, Unit> {
    override fun invoke(it: LitNetError) {
        val activity = fragment.activity
        if (activity is BaseActivity) {
            activity.hideLoading()
        }
    }
}
