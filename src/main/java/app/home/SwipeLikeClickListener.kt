/*
 * Handles a tap on the like button. It checks the daily right-swipe limit, then swipes the top
 * card right with a 200 ms accelerating animation tagged as a click like.
 */
package app.home

import android.view.View
import android.view.animation.AccelerateInterpolator

import com.sylabex.ActivityHolder
import com.sylabex.party.roomcard.EvbeRoCardView
import com.sylabex.ui.cardstackview.CardStackLayoutManager

import app.core2.TimeUtils
import app.config3.AsrConfig
import app.fragment3.OfoRightSwipeCountLessDialog
import app.ui2.showFragment
import anim.ViewAnimator
import cardstack.SwipeAnimationSetting
import cardstack.SwipeDirection
import com.sylabex.ofo.business.login.LoginModel

class SwipeLikeClickListener(val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        ViewAnimator.animateClick(v)
        // Limits apply only when consume_diamonds is off. With infinity_follow on, the quota is
        // checked only after the user's deadline has passed, and reaching it opens the home tab
        // instead of showing a dialog.
        if (!AsrConfig.getBoolean("consume_diamonds", true)) {
            if (AsrConfig.getBoolean("infinity_follow", false)) {
                val deadline = LoginModel.currentUser.deadline
                if (deadline < TimeUtils.currentTime()) {
                    // A missing limit counts as 0, so even 0 used follows blocks the like, because
                    // 0 >= 0.
                    if (LoginModel.currentUser.today_used_follow_times >= (fragment.viewModel.checkDiamondsLive.value?.follow?.right_slides_everyday
                            ?: 0)
                    ) {
                        fragment.viewModel.openTab("home")
                        return
                    }
                }
            } else if (LoginModel.currentUser.today_used_follow_times >= (fragment.viewModel.checkDiamondsLive.value?.follow?.right_slides_everyday
                    ?: 0)
            ) {
                showFragment(ActivityHolder.getTopActivity(), OfoRightSwipeCountLessDialog())
                return
            }
        }
        val leftDirection = SwipeDirection.Left
        AccelerateInterpolator()
        (fragment.binding.cardStackView.layoutManager as CardStackLayoutManager).settings.swipeAnimationSetting =
            SwipeAnimationSetting(SwipeDirection.Right, 200, AccelerateInterpolator())
        fragment.rightSlideTag = "click_like"
        // lastSwipeReason is set only for room cards, while rightSlideTag is set for every card.
        if (fragment.currentCardView is EvbeRoCardView) fragment.lastSwipeReason = "click_right"
        fragment.binding.cardStackView.swipe()
    }
}
