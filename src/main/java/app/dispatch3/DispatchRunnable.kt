/*
 * Runs one of several small deferred UI or startup steps, chosen by kind, against the object held
 * in target. run() casts target to the class that its kind expects, so a mismatched pair fails
 * with a ClassCastException only when the runnable executes, not when it is built. Kinds 18 and 21
 * through 28 each act on one dialog, view, fragment, activity or message. Any other kind falls to
 * the search-activity branch at the end, and kind 24 is the one branch that never reads target.
 */
package app.dispatch3

import android.app.Activity
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.util.PartyMessageHelper
import app.core2.NtpTimeSyncTask
import app.core2.TimeUtils
import app.heating.HeatTipPopup
import app.party.avatar.EmojiAnimFragment
import app.base.ext.ScreenUtils
import app.ui.binding.EvbeRoBinding
import app.util3.MmkvStore
import com.sylabex.party.PartyChatActivity
import app.login.register.RegisterNameFragment
import app.recharge.LimitTimeBenefitsDialog
import app.party.chat.RtmMessageWrapper
import app.ui.binding.InputTabsBinding
import com.sylabex.app.R
import com.sylabex.ofo.business.home.boost.BoostGuideView
import com.sylabex.party.PartyHomeFragment
import com.sylabex.party.search.PartyHomeSearchActivity
import com.tencent.mmkv.MMKV

/**
 * target may be null only for kind 24, since every other branch casts it with as, which throws on
 * null.
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            18 -> {
                val binding = target as LimitTimeBenefitsDialog
                binding.refresh()
            }
            21 -> {
                val boostGuideView = target as BoostGuideView
                try {
                    // The removal sits in a try because the view's context may not be an Activity
                    // or the decor view may not be a ViewGroup; either failure is swallowed so the
                    // handler below is still cleared.
                    val decorView = (boostGuideView.context as Activity).window.decorView
                    (decorView as ViewGroup).removeView(boostGuideView)
                } catch (ignored: Exception) {
                }
                // Passing null removes every pending callback and message of the guide's handler,
                // so nothing queued runs against the removed view.
                boostGuideView.guideHandler.removeCallbacksAndMessages(null)
            }
            23 -> {
                val fragment = target as RegisterNameFragment
                com.blankj.utilcode.util.KeyboardUtils.showSoftInput(fragment.binding.input)
            }
            24 -> {
                // The stored offset, 0 when none was saved, is applied at once; the sync task is
                // built and started only while TimeUtils.syncTask is null, so repeated runs start
                // no second task while one is held.
                TimeUtils.timeOffset = MMKV.defaultMMKV().getLong("time_offset", 0L)
                if (TimeUtils.syncTask == null) {
                    TimeUtils.syncTask = NtpTimeSyncTask()
                    TimeUtils.syncTask!!.execute()
                }
            }
            25 -> {
                val activity = target as PartyChatActivity
                val popup = HeatTipPopup(activity)
                val binding = activity.requireBinding() as EvbeRoBinding
                val targetView = binding.heatView
                // The popup is placed 1.5 dp and -4 dp from the heat view, with both offsets
                // converted to pixels before the call.
                val offsetX = ScreenUtils.dpToPx(1.5f)
                val offsetY = ScreenUtils.dpToPx(-4.0f)
                popup.showAtAnchor(targetView, 2, 0, offsetX, offsetY)
                MmkvStore.markShown(activity.heatTipState)
            }
            26 -> {
                val fragment = target as PartyHomeFragment
                val my_room_tv = fragment.contentView().findViewById<TextView>(R.id.my_room_tv)
                my_room_tv.text = fragment.getString(R.string.my_room)
            }
            27 -> {
                val binding = target as RtmMessageWrapper
                PartyMessageHelper.dispatchMessage(binding)
            }
            28 -> {
                val fragment = target as EmojiAnimFragment
                // Unlocking the adapter's animation flag and then refreshing every row lets the
                // whole emoji list redraw in its unlocked state.
                val value = fragment.adapter
                value.isAnimLocked = false
                value.notifyDataSetChanged()
            }
            else -> {
                val binding = target as PartyHomeSearchActivity
                val rootView = binding.requireBinding() as InputTabsBinding
                val inputView = rootView.searchInput
                // Focus comes first because the input method shows the keyboard for the focused
                // view; the string "input_method" is the value of Context.INPUT_METHOD_SERVICE,
                // and flag 1 is InputMethodManager.SHOW_IMPLICIT.
                inputView.requestFocus()
                val systemService = binding.getSystemService("input_method")
                (systemService as InputMethodManager).showSoftInput((binding.requireBinding() as InputTabsBinding).searchInput, 1)
            }
        }
    }
}
