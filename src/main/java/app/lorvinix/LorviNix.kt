/*
 * Picks which swipe-tip callbacks a home fragment shows and forwards each swipe result to them.
 * Each tip is chosen once per instance, from how many whole days old the current account is, and
 * only when the user is a girl and the "new_female_education_welfare" config flag is on; otherwise
 * a NoOpSwipeTip is used and skipped. Each resume pings the primary tip, and each swipe updates a
 * per-user, per-direction, per-date counter in MMKV before calling it.
 */
package app.lorvinix

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.config3.AsrConfig
import app.core2.TimeUtils
import app.home.HomeFragment
import app.swipe.tips.D1SwipeLeftPopupTip
import app.swipe.tips.D2WelcomePopupTip
import app.swipe.tips.D3WelcomePopupTip
import app.swipe.tips.NoOpSwipeTip
import app.swipe.tips.SwipeTipCallback
import app.swipe.tips.LorviNixHandler
import app.util3.DateFormatter
import com.sylabex.ofo.business.login.LoginModel
import com.tencent.mmkv.MMKV

class LorviNix(val fragment: HomeFragment) {
    /**
     * Incremented once for each lifecycle event whose target state is RESUMED.
     */
    var swipeCount = 0;

    init {
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Only ON_RESUME targets RESUMED, so pause, stop and the other events fall through
                // to the empty branch.
                when (event.targetState) {
                    Lifecycle.State.RESUMED -> {
                        // A count of -1 marks a resume rather than a swipe, since swipe counts
                        // passed to tips start at 1.
                        swipeCount++
                        primaryTip.value.onSwipeResult(fragment, isLiked = false, count = -1)
                    }

                    else -> {

                    }
                }
            }

        })
    }

    /**
     * Evaluated on first access and then fixed for this instance, even if the account's day count
     * changes while it lives.
     */
    val primaryTip = lazy<SwipeTipCallback> {
        if (LoginModel.currentUser.isGirl() && AsrConfig.instance.getBoolean("new_female_education_welfare", false)) {
            // whole days since the account was created
            val day = (TimeUtils.nowSeconds() - LoginModel.currentUser.create_time) / (24L * 3600)
            // Example: an account created 30 hours ago gives 108000 / 86400 = 1, so
            // D2WelcomePopupTip is chosen; from day 3 on it is a no-op.
            return@lazy when (day) {
                0L -> D1SwipeLeftPopupTip()
                1L -> D2WelcomePopupTip()
                2L -> D3WelcomePopupTip()
                else -> NoOpSwipeTip()
            }
        }
        return@lazy NoOpSwipeTip()
    }

    val secondaryTip = lazy<SwipeTipCallback> {
        if (LoginModel.currentUser.isGirl() && AsrConfig.instance.getBoolean("new_female_education_welfare", false)) {
            val day = (TimeUtils.nowSeconds() - LoginModel.currentUser.create_time) / (24L * 3600)
            // Days 1 to 6 inclusive, which overlaps the primary tip on days 1 and 2, so both tips
            // see each swipe then.
            return@lazy when (day) {
                in 1..6L -> LorviNixHandler()
                else -> NoOpSwipeTip()
            }
        }
        return@lazy NoOpSwipeTip()
    }

    /** A card left the stack; true for a left (pass) swipe, so a like is the other direction. */
    fun onSwiped(isLeftSwipe: Boolean) = showSwipeTip(!isLeftSwipe)

    /**
     * Drives both tips for one swipe; a tip that resolved to NoOpSwipeTip is never called.
     */
    fun showSwipeTip(isLiked: Boolean) {
        if (primaryTip.value !is NoOpSwipeTip) {
            val tip = primaryTip.value
            // The prefix already ends in "_", so the key holds a double underscore; because the
            // date is part of the key, the count starts over each day.
            val key =
                LorviNixStore.getKeyPrefix() + "_" + isLiked + "_" + DateFormatter.currentDate()
            val count = LorviNixStore.getMmkv().getInt(key, 0)
            // Read then write one higher, so the first like (or pass) of the day passes 1 to the
            // tip.
            LorviNixStore.getMmkv().putInt(key, count + 1)
            tip.onSwipeResult(fragment, isLiked, count + 1)
        }
        if (secondaryTip.value !is NoOpSwipeTip) {
            val tip = secondaryTip.value
            // The secondary tip gets no stored counter and always receives 1.
            tip.onSwipeResult(fragment, isLiked, 1)
        }
    }

    companion object {
        /**
         * One default MMKV instance, opened on first use and shared by every LorviNix.
         */
        val mmkv by lazy {
            MMKV.defaultMMKV()
        }
    }

    object LorviNixStore {
        fun getKeyPrefix(): String {
            return "swipe_tips_${LoginModel.currentUser.user_id}_"
        }

        fun getMmkv(): MMKV {
            return mmkv
        }
    }
}
