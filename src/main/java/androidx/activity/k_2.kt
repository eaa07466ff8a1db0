package androidx.activity

import com.blankj.utilcode.util.KeyboardUtils
import android.content.Context
import android.view.View
import app.party.avatar.AvatarAnimEvent
import app.party.avatar.AvatarAnimHelper
import app.party.avatar.UnderAvatarAnimDialog
import com.sylabex.ofo.business.chat.OfoConversationListFragment
import com.sylabex.ofo.business.login.phone.PhoneLoginActivity
import com.sylabex.party.PartyHomeFragment
import com.sylabex.party.coverphoto.PartyEditCoverPhotoActivity
import com.sylabex.party.dialog.animation.AvatarAnim
import com.sylabex.third.floatingview.PartyChatFloatingView
import app.config3.AsrConfig
import org.greenrobot.eventbus.EventBus as EventDispatcher
import app.ui2.loadImage
import app.dialog.match.VoiceMatchFragment
import app.party.PartyChatManager
import app.recharge.LimitTimeBenefitsDialog
import app.recharge.MonthEndRechargeDialog
import app.util3.LogManager

/**
 * Posted task that runs the work selected by [b] on [c_4].
 */
class k_2(@JvmField val c_4: Any, @JvmField val b: Int) : Runnable {

    override fun run() {
        // Each branch casts c_4 to its own expected type, so a mismatched pair of c_4 and b throws
        // ClassCastException.
        when (b) {
            15 -> {
                val dialog = c_4 as LimitTimeBenefitsDialog
                dialog.showContentWithAnimation()
            }
            16 -> {
                val dialog = c_4 as MonthEndRechargeDialog
                dialog.startEntryAnimation()
            }
            17 -> {
                val fragment = c_4 as OfoConversationListFragment
                fragment.showPartyCardGuide()
            }
            19 -> {
                val activity = c_4 as PhoneLoginActivity
                // The field is made focusable first because requestFocus fails on a view that
                // cannot take focus.
                activity.binding.inputField.isFocusable = true
                activity.binding.inputField.isFocusableInTouchMode = true
                activity.binding.inputField.requestFocus()
                KeyboardUtils.showSoftInput(activity.binding.inputField)
            }
            20 -> {
                val fragment = c_4 as VoiceMatchFragment
                fragment.binding.clapTip.root.visibility = View.GONE
            }
            22 -> {
                val context = c_4 as Context
                // Only Exception is swallowed; Errors still propagate.
                try {
                    LogManager.init(context)
                } catch (e: Exception) {
                    // initialization failures are ignored
                }
            }
            23 -> {
                val fragment = c_4 as PartyHomeFragment
                val fallTab = fragment.fallTab
                // "hot" selects page 2 when enable_foru_tab is on (default true), otherwise page
                // 1. "foru" selects page 1. Any other value leaves the page unchanged.
                if ("hot" == fallTab) {
                    if (AsrConfig.getBoolean("enable_foru_tab", true)) {
                        fragment.binding.viewPager.setCurrentItem(2)
                    } else {
                        fragment.binding.viewPager.setCurrentItem(1)
                    }
                } else if ("foru" == fallTab) {
                    fragment.binding.viewPager.setCurrentItem(1)
                }
            }
            24 -> {
                val activity = c_4 as PartyEditCoverPhotoActivity
                activity.showLoading()
            }
            25 -> {
                val adapter = c_4 as UnderAvatarAnimDialog.AvatarAnimAdapter
                // -1 means no item is selected. Every row is rebound so the old highlight is
                // removed.
                adapter.selectedIndex = -1
                adapter.notifyDataSetChanged()
            }
            28 -> {
                val avatarAnim = c_4 as AvatarAnim
                // The pending flag is cleared before the event is posted, so subscribers already
                // see it as false.
                AvatarAnimHelper.hasPendingAnim = false
                EventDispatcher.getDefault().post(AvatarAnimEvent(avatarAnim, false))
            }
            else -> {
                // This branch handles every value of b not listed above.
                val floatingView = c_4 as PartyChatFloatingView
                val partyChatSession = PartyChatManager.getInstance().session
                if (partyChatSession != null) {
                    val ivAvatar = floatingView.binding.ivAvatar
                    loadImage(ivAvatar, partyChatSession.room.host.avatar)
                    floatingView.binding.tvCount.text = partyChatSession.state.count.toString()

                    // The refresh is rescheduled only while a session exists. Once the session is
                    // null, nothing is reposted from here.
                    floatingView.mainHandler.postDelayed(floatingView.runnable, 1000L)
                }
            }
        }
    }
}
