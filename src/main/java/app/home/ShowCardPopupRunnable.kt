/*
 * Rewinds the card stack to the previous card and shows a super-like tip dialog for the swiped
 * user, passing the photo page index and count read from the shared references when it runs.
 */
package app.home

import cardstack.CardStackListener
import com.sylabex.ActivityHolder
import com.sylabex.ofo.business.login.entity.UserInfo
import kotlin.jvm.internal.Ref
import app.superlike.SuperLikeTipDialog
import app.ui.LiteEyeUtils

class ShowCardPopupRunnable(
    private var listener: CardStackListener,
    var userInfo: UserInfo,
    var pageIndex: Ref.IntRef,
    var photoSize: Ref.IntRef,
    var homeFragment: HomeFragment
) : Runnable {
    override fun run() {
        HomeCardStackListener.scrollToPreviousCard(listener as HomeCardStackListener)
        val activity = ActivityHolder.getCurrentBaseActivity()
        if (activity != null) {
            val dialog = SuperLikeTipDialog()
            dialog.userInfo = userInfo
            dialog.pageIndex = pageIndex.element
            dialog.photoCount = photoSize.element
            LiteEyeUtils.showDialogSafely(activity, dialog)
        }
        // Cleared even when no activity is current, so the next right swipe takes the normal like
        // path.
        homeFragment.pendingSuperLike = null
    }
}
