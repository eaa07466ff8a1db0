/*
 * Click handler for the like button. After a short debounce it may check the current user's daily
 * right-swipe count against the right_slides_everyday limit in the view model's check-diamonds
 * data. When the click is allowed, it sets a right-swipe animation on the card stack and swipes
 * the top card. The quota is checked only when the consume_diamonds config flag is off. An
 * over-quota user is then sent to the home tab or shown a limit dialog, depending on
 * infinity_follow.
 */
package app.category.actions

import android.view.View
import android.view.animation.AccelerateInterpolator
import app.config3.AsrConfig
import app.core2.TimeUtils
import app.fragment3.OfoRightSwipeCountLessDialog
import databinding.FragmentCategoryFilterBinding as CardStackBinding2
import app.ui2.showFragment
import anim.ViewAnimator
import cardstack.SwipeAnimationSetting
import cardstack.SwipeDirection as SwipeRightHolder
import com.sylabex.ActivityHolder
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.roomcard.EvbeRoCardView
import com.sylabex.ui.cardstackview.CardStackLayoutManager

/**
 * Swipes the top card to the right when the like button is clicked.
 */
class LikeClickListener(val fragment: CategoryFilterFragment) : View.OnClickListener {
    /**
     * This is the time of the previous click. It starts at 0, so the first click always passes the
     * debounce.
     */
    var lastClickTime: Long = 0

    override fun onClick(v: View) {
        ViewAnimator.animate(v)
        // The stored time is updated before the check, so every click restarts the 500 ms window,
        // even an ignored one. For example, after an accepted click at t, clicks at t+400 and
        // t+800 are both dropped.
        val lastClickTime2 = lastClickTime
        lastClickTime = TimeUtils.currentTimeMillis()
        // Clicks within 500 ms of the previous one are ignored
        if (TimeUtils.currentTimeMillis() - lastClickTime2 < 500) return
        if (!AsrConfig.getBoolean("consume_diamonds", true)) {
            val infinity_follow = AsrConfig.getBoolean("infinity_follow", false)
            if (infinity_follow) {
                // With infinity_follow, the home tab opens only when the user's deadline has
                // passed and the quota is used up. A missing limit counts as 0, which any count of
                // 0 or more reaches.
                if (LoginModel.currentUser.deadline < TimeUtils.currentTime() && LoginModel.currentUser.today_used_follow_times >= (fragment.getFilterViewModel().checkDiamondsLive.value?.follow?.right_slides_everyday ?: 0)) {
                    fragment.getFilterViewModel().openTab("home")
                    return
                }
            } else if (LoginModel.currentUser.today_used_follow_times >= (fragment.getFilterViewModel().checkDiamondsLive.value?.follow?.right_slides_everyday ?: 0)) {
                val baseActivity = ActivityHolder.getCurrentBaseActivity()
                baseActivity?.let { showFragment(it, OfoRightSwipeCountLessDialog()) }
                return
            }
        }
        // The swipe goes right over 200 ms with an accelerating interpolator. It is set on the
        // layout manager's settings before swipe() is called.
        val swipeAnimationSetting = SwipeAnimationSetting(SwipeRightHolder.Right, 200, AccelerateInterpolator())
        val layoutManager = (fragment.binding() as CardStackBinding2).cardStackView.layoutManager
        (layoutManager as CardStackLayoutManager).settings.swipeAnimationSetting = swipeAnimationSetting
        // This marks the coming right swipe as one made by the like button.
        fragment.rightSlideDirection = "click_like"
        val isEvbeRoCard = fragment.rootView is EvbeRoCardView
        (fragment.binding() as CardStackBinding2).cardStackView.swipe()
    }
}
