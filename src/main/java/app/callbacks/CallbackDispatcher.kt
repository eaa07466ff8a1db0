/*
 * Routes callbacks from many Android, ad SDK, picker and adapter interfaces to one owner object
 * held in target. Every override casts target to the single owner type that callback serves, so
 * the object must be built with a matching owner or the cast throws ClassCastException. Where one
 * interface serves several owners (item clicks, tab setup, date selection), kind picks the branch,
 * and a kind with no branch does nothing. The callbacks share no state of their own: each one
 * reads or writes fields on its owner, posts analytics events or logs, and some post to EventBus
 * or a handler.
 */
package app.callbacks

import com.blankj.utilcode.util.KeyboardUtils
import analytics.GAEvent
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.EventBuilders
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.match.viewmodel.VoiceMatchModel as ActionOwner
import app.ad.AppUnit as AdUnits
import app.ads.NativeAdPreloader
import app.ads.RewardAdManager
import app.chat.ui.ConversationCleaner as ConversationUserStore
import app.chat.ui.VirtualUserInfoStore as GroupUserStore
import app.config3.ConfigCache
import app.conversation.UnreadCardAdapter
import app.party.DailyRewardEvent
import app.party.PartyChatManager
import app.superlike.SuperLikeBuyDialog
import app.util3.LogHelper as AppLog
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdator.app.ad.ui.CommonRewardActivity
import com.valdator.app.ad.ui.PartyDailyRewardedAdActivity
import com.sylabex.OfoApp
import com.sylabex.app.R as AppR
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.bill.coupon.CouponData
import com.sylabex.ofo.business.change.ChangeLanguageActivity
import com.sylabex.ofo.business.change.LocEntity
import com.sylabex.ofo.business.home.authentication.AuthenticationActivityActivity
import com.sylabex.ofo.business.home.request.RequestActivity
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.login.LoginModel as LoginManager
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.timeline.FriendListActivity
import com.sylabex.party.activitynotice.PartyActivityNoticePosterActivity
import com.sylabex.party.redpacket.CoinsRainView
import com.sylabex.party.redpacket.DispatchRunnable
import com.sylabex.party.view.SoundEffectView
import com.sylabex.startup.task.KvTask
import com.sylabex.third.voice.VoiceCallManager
import com.tencent.mmkv.MMKV
import databinding.FriendTabViewBinding
import app.base.ext.ScreenUtils
import org.greenrobot.eventbus.EventBus as EventHub
import app.listeners.Callback as NoArgAction
import app.listeners.ValueCallback as ValueAction
import io.rong.imkit.R
import io.rong.imlib.model.Conversation
import com.chad.library.adapter.base.listener.OnItemClickListener as ItemClickListener
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.util.Date
import java.util.HashMap
import java.util.Locale
import app.party.view.VisibilityListener as ItemVisibilityListener
import party.activitynotice.StartTimeDialog
import party.boxrain.PartyBoxRainDialog
import party.activitynotice.StartTimeDialog.OnDateSelectedListener as DateSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter as QuickAdapter
import androidx.activity.result.ActivityResultCallback as ResultListener
import app.login.register.BirthdayStepFragment
import gallarix.BirthdayPickerDialog
import startup.AdReadyCallback
import com.bigkoo.pickerview.listener.CustomListener as PickerLayoutListener

/**
 * Shared listener object: every callback casts [target] to the owner it was created for;
 * where one interface serves several owners, [kind] selects which one.
 */
class CallbackDispatcher(val target: Any, val kind: Int) : ResultListener<Any?>, AdReadyCallback,
    NativeAd.OnNativeAdLoadedListener, OnPaidEventListener,
    OnUserEarnedRewardListener, ItemVisibilityListener, DateSelectListener,
    TabLayoutMediator.TabConfigurationStrategy, ItemClickListener,
    ValueAction<Any?>, NoArgAction, PickerLayoutListener, CoinsRainView.OnBoxCountListener {

    /**
     * Ignores kind, so target must be a BirthdayPickerDialog. The picker's custom layout gets a
     * white background from a color resource on its ll_root view. If the dialog has no context,
     * for example before it is attached, the background is set to null instead.
     */
    override fun customLayout(view: View) {
        val dialog = target as BirthdayPickerDialog
        val root: View = view.findViewById<LinearLayout>(AppR.id.ll_root)
        val context = dialog.context
        root.background = if (context != null) ContextCompat.getDrawable(context, AppR.color.white) else null
    }

    /**
     * Each call first logs a fixed verbose line under the PartyBoxRainDialog tag. A positive count
     * moves the dialog from status 1 to status 2, and a positive count at any other status leaves
     * it unchanged. Zero or a negative count dismisses it with state loss allowed, so the dismiss
     * does not throw after the host has saved its state. For example, count 3 at status 1 calls
     * updateViewStatus(2), while count 0 closes the dialog.
     */
    override fun onCount(count: Int) {
        val dialog = target as PartyBoxRainDialog
        val messages = arrayOf("rain end")
        val builder = StringBuilder()
        val first = messages[0]
        if (!TextUtils.isEmpty(first)) {
            builder.append(first)
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("PartyBoxRainDialog") && !TextUtils.isEmpty(text)) {
            AppLog.print(Log.VERBOSE, "PartyBoxRainDialog", text)
        }
        if (count > 0) {
            if (dialog.status == 1) {
                dialog.updateViewStatus(2)
            }
        } else {
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * The adapter and position come from the click, and kind decides which owner reacts. Kinds
     * other than 10, 14 and 20 ignore the click.
     */
    override fun onItemClick(adapter: QuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            10 -> {
                val activity = target as ChangeLanguageActivity
                val item = adapter.data[position]
                // A row whose item is not a LocEntity leaves the current locale unchanged.
                val entity: LocEntity? = if (item is LocEntity) item else null
                if (entity != null) {
                    // The adapter keeps the chosen locale, and the full refresh redraws every row
                    // so the highlight moves from the old row to the new one.
                    activity.adapter.locale = entity.locale
                    activity.adapter.notifyDataSetChanged()
                }
            }
            14 -> {
                val dialog = target as SuperLikeBuyDialog
                dialog.selectItem(position)
            }
            20 -> {
                val activity = target as PartyActivityNoticePosterActivity
                val posterAdapter = activity.posterAdapter
                // Only the index is stored; notifyDataSetChanged makes each row re-read it, so
                // both the old and the new selection are redrawn.
                posterAdapter.selectedIndex = position
                posterAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun call() {
        target as ActionOwner
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            13 -> {
                val activity = target as RequestActivity
                val view = TextView(activity)
                // For kind 13, position 0 is stored as allTabView and position 2 as newTabView.
                // Position 1 becomes newTabView only when enable_request_new is on and
                // enable_request_recently is off; otherwise it becomes recentTabView. A position
                // above 2 still gets a view, but no field stores it.
                if (position != 0) {
                    if (position != 1) {
                        if (position == 2) {
                            activity.newTabView = view
                        }
                    } else {
                        val newEnabled = ConfigCache.getBoolean("enable_request_new", false)
                        if (!ConfigCache.getBoolean("enable_request_recently", false) && newEnabled) {
                            activity.newTabView = view
                        } else {
                            activity.recentTabView = view
                        }
                    }
                } else {
                    activity.allTabView = view
                }
                view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                var text: String
                // The label uses the same config test as the field choice. With recently off and
                // new on, position 1 reads "New"; in every other case it reads "Recently active".
                // Position 0 reads "All", and positions 2 and above read "New".
                if (position != 0) {
                    text = "New"
                    if (position == 1) {
                        val newEnabled = ConfigCache.getBoolean("enable_request_new", false)
                        if (ConfigCache.getBoolean("enable_request_recently", false) || !newEnabled) {
                            text = "Recently active"
                        }
                    }
                } else {
                    text = "All"
                }
                view.setText(text)
                view.setTextColor(ContextCompat.getColorStateList(activity, AppR.color.edit_tab_color_selector))
                view.setTypeface(null, Typeface.BOLD)
                // Only the first tab starts selected, so the color selector shows the selected
                // state before any tab selection callback runs.
                view.isSelected = position == 0
                view.setTextSize(15.0f)
                tab.setCustomView(view)
            }
            18 -> {
                val activity = target as FriendListActivity
                val view = LayoutInflater.from(activity).inflate(AppR.layout.friend_tab_view, null, false)
                // missingId holds the ID of the lookup that failed, so the exception below names
                // the first required child that was not found.
                var missingId = AppR.id.avatar
                val avatar = ViewBindings.findChildViewById(view, AppR.id.avatar) as OfoAvatarView?
                if (avatar != null) {
                    missingId = AppR.id.name
                    val name = ViewBindings.findChildViewById(view, AppR.id.name) as TextView?
                    if (name != null) {
                        val layout = view as LinearLayout
                        val binding = FriendTabViewBinding(layout, avatar, name)
                        // Position 0 binds with the inverse of OfoApp.isEnabled() and position 1
                        // binds with false. Any other position skips bindTab but still gets the
                        // inflated layout as its custom view.
                        if (position != 0) {
                            if (position == 1) {
                                FriendListActivity.bindTab(binding, false)
                            }
                        } else {
                            val flag = !OfoApp.isEnabled()
                            FriendListActivity.bindTab(binding, flag)
                        }
                        tab.setCustomView(layout)
                        return
                    }
                }
                // This is reached only when the avatar or the name view is absent from
                // friend_tab_view. It throws with the resource name of that view instead of
                // returning a half-built tab.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    override fun onDateSelected(date: Date) {
        when (kind) {
            // Only kind 19 is handled. The date is stored on the dialog without any check or
            // callback.
            19 -> {
                val dialog = target as StartTimeDialog
                dialog.selectedDate = date
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        val fragment = target as RechargeDialogFragment
        val activityResult = result as ActivityResult
        // -1 is Activity.RESULT_OK. A cancelled result, a missing intent, or a "data" extra that
        // is not a CouponData leaves the coupon unchanged. setValue requires the main thread,
        // which is where activity result callbacks are delivered.
        if (activityResult.resultCode == -1) {
            var data: CouponData? = null
            val intent = activityResult.data
            val extra: Serializable? = intent?.getSerializableExtra("data")
            if (extra is CouponData) {
                data = extra
            }
            if (data != null) {
                fragment.viewModel.couponLiveData.setValue(data)
            }
        }
    }

    override fun onItemViewVisible(visible: Boolean, position: Int) {
        val adapter = target as UnreadCardAdapter
        // The row at position must be a Conversation, or the cast throws.
        val conversation = adapter.data[position] as Conversation
        // Group conversations resolve their user through the virtual user store, and every other
        // type uses the cached user info. Either lookup may return null, and then nothing is
        // reported.
        val info: UserInfo?
        if (conversation.conversationType == Conversation.ConversationType.GROUP) {
            info = GroupUserStore.getVirtualUserInfo(conversation.targetId)
        } else {
            info = ConversationUserStore.getCachedUserInfo(conversation.targetId)
        }
        // Report the impression only once per user.
        if (visible && info != null && !info.hasImpressionTrack) {
            // The flag is set on the looked-up UserInfo before the event is sent. Later visibility
            // of any row that resolves to the same object therefore skips the report.
            info.hasImpressionTrack = true
            val event = GAEvent("impr")
            event.put("page_element", "unread_msg_list")
            event.put("page_name", "profile_card")
            // putInt takes the value first and the key second, the reverse of put.
            event.putInt(conversation.unreadMessageCount, "unread_msg_num")
            event.put("other_user_id", info.user_id)
            event.putInt(position, "idx")
            event.put("campaign", "im")
            event.send()
        }
    }

    /**
     * Target must be a NativeAdPreloader. Clearing isLoading lets a new load start.
     */
    override fun onNativeAdLoaded(ad: NativeAd) {
        val preloader = target as NativeAdPreloader
        preloader.isLoading = false
        val queue = preloader.pendingAds
        // The pending queue holds at most five ads. When five are already queued, the new ad is
        // not stored, but it is still passed to onAdReady below.
        if (queue.size < 5) {
            queue.offer(ad)
        }
        val event = EventBuilders.eventWithTwo("load_success", "action", "ad", "action", "load_success")
        event.put("ad_category", "native_ad")
        event.put("ad_scene", "swipe_card_page")
        event.put("ad_unit", AdUnits.nativeUnitId())
        event.send()
        // A successful load resets lastLoadTime and the failure counter, so earlier failures no
        // longer count against the next load.
        preloader.lastLoadTime = 0L
        val callback = preloader.onAdReady
        callback?.invoke(ad)
        preloader.failCount = 0
        // This debug line records whether onAdReady was null after the callback ran.
        val text = StringBuilder("load native ad success\uff0ccallback\u662f\u5426\u4e3a\u7a7a\uff1a")
            .append(preloader.onAdReady == null).toString()
        Log.d(NativeAdPreloader.TAG, text)
    }

    /**
     * Kind 7 (MainActivity): once the mobile ads SDK is ready, the home swipe card native ads start
     * preloading; the preloader checks itself whether ads are enabled for this user.
     */
    override fun onReady() {
        target as com.sylabex.ofo.business.MainActivity
        NativeAdPreloader.instance.value.preload()
    }

    override fun onPaidEvent(value: AdValue) {
        // AdValue reports revenue in micros of the currency, and that number is sent as a string
        // together with the currency code.
        val activity = target as CommonRewardActivity
        val valueMicros = value.valueMicros
        val currencyCode = value.currencyCode
        val event = GAEvent("ad_revenue")
        event.put("ad_type", "rewarded_ad")
        event.put("ad_unit", activity.adUnitId())
        event.put("ad_scene", activity.adScene())
        // trackWith gets the event followed by key and value pairs, here revenue and currency.
        androidx.exifinterface.media.TrackingHelpers.trackWith(event, "revenue", valueMicros.toString(), "currency", currencyCode)
    }

    override fun onUserEarnedReward(item: RewardItem) {
        val activity = target as PartyDailyRewardedAdActivity
        val tag = RewardAdManager.TAG
        val messages = arrayOf(
            "\u8c37\u6b4c\u56de\u8c03\u83b7\u53d6\u5956\u52b1\u6210\u529f\uff1atype = " + item.type +
                ", amount = " + item.amount
        )
        val builder = StringBuilder()
        val first = messages[0]
        if (!TextUtils.isEmpty(first)) {
            builder.append(first)
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
            AppLog.print(Log.VERBOSE, tag, text)
        }
        // rewarded is set before the activity closes, so any code that reads it during finish sees
        // true.
        activity.rewarded = true
        val bus = EventHub.getDefault()
        val rewardType = activity.rewardType
        // The event carries the rewardType the activity held. EventBus delivers it to subscribers
        // of DailyRewardEvent.
        val event = DailyRewardEvent()
        event.rewardType = rewardType
        bus.post(event)
        // The result is set before finish so the launching screen receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun call(value: Any?) {
        val manager = target as VoiceCallManager
        // The posted runnable runs later on the thread that owns manager.handler, not on the
        // thread that called this method.
        value as Long?
        manager.handler.post(DispatchRunnable(manager, 4))
    }
}
