package app.swipe.tips

import app.dispatch2.ToastUtils
import app.home.HomeFragment
import app.util3.DateFormatter
import com.sylabex.ofo.business.login.LoginModel
import com.tencent.mmkv.MMKV

/**
 * A first-days swipe tip that shows its text once a day, on the user's first swipe of that day
 * (a resume, count -1, shows nothing). The day it was last shown is kept per user.
 */
abstract class DailyPopupTip(private val name: String, private val textRes: Int) : SwipeTipCallback {
    override fun onSwipeResult(fragment: HomeFragment, isLiked: Boolean, count: Int) {
        if (count < 1) return
        val context = fragment.context ?: return
        val key = "swipe_tip_shown_${name}_${LoginModel.currentUser.user_id}"
        val today = DateFormatter.currentDate()
        val store = MMKV.defaultMMKV()
        if (store.getString(key, "") == today) return
        store.putString(key, today)
        ToastUtils.show(context, context.getString(textRes))
    }
}

/** Day 0: how swiping works. */
class D1SwipeLeftPopupTip : DailyPopupTip("d1_swipe_left", com.sylabex.app.R.string.swipe_tip_d1)

/** Day 1: the welcome back tip. */
class D2WelcomePopupTip : DailyPopupTip("d2_welcome", com.sylabex.app.R.string.swipe_tip_d2)

/** Day 2: the second welcome back tip. */
class D3WelcomePopupTip : DailyPopupTip("d3_welcome", com.sylabex.app.R.string.swipe_tip_d3)

/** Days 1 to 6: the new members' welfare reminder. */
class LorviNixHandler : DailyPopupTip("welfare", com.sylabex.app.R.string.swipe_tip_welfare)
