/*
 * Shows the PAG view when its animation starts. When it ends, the listener stops the view and sets
 * it GONE, so it takes no layout space. FollowResultCallback attaches it on the super-like path.
 */
package app.ui.actions

import android.view.View
import databinding.ActivityUserInfoBinding as DetailBinding
import app.ui2.stopPag
import app.util3.PagViewListenerAdapter
import com.sylabex.ofo.business.user.UserInformationActivity
import org.libpag.PAGView

class SuperLikeAnimationListener(val activity: UserInformationActivity) : PagViewListenerAdapter() {
    override fun onAnimationStart(v: PAGView) {
        (activity.binding as DetailBinding).animView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(v: PAGView) {
        (activity.binding as DetailBinding).animView.stopPag()
        (activity.binding as DetailBinding).animView.visibility = View.GONE
    }
}
