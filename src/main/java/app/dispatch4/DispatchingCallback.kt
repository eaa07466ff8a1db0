/*
 * Routes callbacks from list adapters, a rewarded ad, a permission dialog, a tab mediator and a
 * coin-rain view to one target object, cast to the type each callback expects. Only onItemClick
 * reads kind: 10, 11 and 15 select a country dialog, a gift dialog or a vote dialog, and any other
 * value treats the target as a vote-for dialog. The other callbacks ignore kind, so the caller
 * must pass a target of the matching type or the cast throws ClassCastException. No state is held
 * beyond the two constructor values.
 */
package app.dispatch4

import android.app.Activity
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter as QuickItemAdapter
import app.config3.AsrConfig
import org.greenrobot.eventbus.EventBus as EventHub
import app.location.LocationPermissions
import app.mention2.MentionSpan
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.ui.LiteEyeUtils
import app.ui.binding.RequestTabViewBinding
import app.util3.LogHelper as AppLogger
import app.util3.LocationHelper
import app.util3.MmkvStore
import app.util3.PermissionRequestDialog
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdator.app.ad.ui.OfficialMsgRewardedAdActivity
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.request.RequestNewActivity
import com.sylabex.party.entity.VCountryInfo
import com.sylabex.party.redpacket.CoinsRainView
import com.sylabex.party.redpacket.PartyCoinsRainDialog
import analytics.GAEvent
import im.model.ObjectIdHolder
import party.dialog.PartyCountryDialogFragment
import party.gift2.GiftDialog
import party.vote.DeadlineCallback
import party.vote.PartyVoteDialog
import party.vote.PartyVoteForDialog
import party.vote.VoteTimePickerDialog

/**
 * Forwards each listener call to [target]; [kind] selects the behaviour
 * where one interface serves several targets.
 */
class DispatchingCallback(
    val target: Any,
    val kind: Int
) : OnItemClickListener, OnUserEarnedRewardListener, PermissionRequestDialog.ResultCallback2, TabLayoutMediator.TabConfigurationStrategy, MentionSpan.MessageSink, CoinsRainView.OnBoxCountListener {

    override fun onItemClick(adapter: QuickItemAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            10 -> {
                val dialog = target as PartyCountryDialogFragment
                // Out-of-range positions leave the dialog unchanged.
                if (position in 0 until adapter.data.size) {
                    val country = (adapter.data[position] as VCountryInfo).v_country
                    dialog.country = country
                    // The label is enabled only when the picked country differs from
                    // initialCountry, so picking the starting country again disables it.
                    dialog.binding.label.isEnabled = country != dialog.initialCountry
                    dialog.countryEmoji = (adapter.data[position] as VCountryInfo).v_country_emoji
                    adapter.notifyDataSetChanged()
                }
            }

            11 -> {
                val giftDialog = target as GiftDialog
                val currentGift = giftDialog.getCurrentGift()
                // Passes the ring flag of the current gift, or false when no gift is current.
                giftDialog.giftSendTargetAdapter.toggleSelection(position, currentGift?.isRing ?: false)
                val binding = giftDialog.binding
                // The all-mic switch mirrors whether every target is selected: with 3 targets and
                // 3 selected it turns on, with 2 of 3 it turns off.
                binding.switchAllMic.isChecked = giftDialog.giftSendTargetAdapter.getSelectedUsers().size == giftDialog.giftSendTargetAdapter.data.size
                if (currentGift != null) {
                    giftDialog.updateRingGuide(currentGift)
                }
            }

            15 -> {
                val voteDialog = target as PartyVoteDialog
                // The last deadline row opens a time picker instead of being selected; with four
                // entries, position 3 shows the picker and positions 0 to 2 become the selected
                // deadline.
                if (position == voteDialog.deadlineAdapter!!.data.size - 1) {
                    // Without a context no dialog can be shown, so the click is dropped.
                    val context = voteDialog.context ?: return
                    LiteEyeUtils.showDialogSafely(context, VoteTimePickerDialog().apply {
                        // The callback receives the vote dialog, the picker itself and the clicked
                        // row.
                        listener = DeadlineCallback(voteDialog, this, position)
                    })
                } else {
                    val timeAdapter = voteDialog.deadlineAdapter ?: return
                    timeAdapter.selectedPosition = position
                    timeAdapter.notifyDataSetChanged()
                }
            }

            else -> (target as PartyVoteForDialog).dismissIfClosed()
        }
    }

    /**
     * Inflates a fresh tab view for each position and stores its count or red-dot views on the
     * activity's fields, chosen by tab index.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        val fragment = target as RequestNewActivity
        val inflate = RequestTabViewBinding.inflate(LayoutInflater.from(fragment))
        val countText = inflate.count
        val title = inflate.name
        val redDot = inflate.redDot
        when (i) {
            0 -> {
                // The tab 0 title depends on the request_show_blur flag, which defaults to false.
                title.text = if (AsrConfig.getBoolean("request_show_blur", false)) {
                    fragment.getString(R.string.requests)
                } else {
                    fragment.getString(R.string.liked_me)
                }
                fragment.firstTabTitle = countText
            }
            2 -> {
                title.text = fragment.getString(R.string.visitors)
                // Tab 1 assigns these same two fields when the my-likes tab is off, so whichever
                // tab is configured later keeps them.
                fragment.secondTabTitle = countText
                fragment.thirdTabTitle = redDot
            }
            1 -> {
                // Tab 1 becomes my-likes only when both flags are true; otherwise it repeats the
                // visitors tab and takes its count and red dot.
                if (AsrConfig.isVisitorsListNew() && AsrConfig.isMyLikesTabEnabled()) {
                    title.text = fragment.getString(R.string.my_like)
                } else {
                    title.text = fragment.getString(R.string.visitors)
                    fragment.secondTabTitle = countText
                    fragment.thirdTabTitle = redDot
                }
            }
        }
        tab.setCustomView(inflate.root)
    }

    /**
     * Here target is a scene name: result 0 requests location if a listener is registered and
     * reports accept, result 2 opens app settings, and any other value reports refuse.
     */
    override fun onResult(result: Int) {
        val scene: String = target as String
        when (result) {
            0 -> {
                if (LocationPermissions.locationListener != null) {
                    LocationHelper.requestLocation(LocationPermissions.locationListener!!)
                }
                LocationPermissions.reportClick(scene, "accept")
            }
            // For result 2 on the home or Nearby scene nothing happens here and no click is
            // reported.
            2 -> if (scene != "home" && scene != "Nearby") {
                com.blankj.utilcode.util.PermissionUtils.launchAppDetailsSettings()
            }
            else -> LocationPermissions.reportClick(scene, "refuse")
        }
        // Result 2 skips the first-open check, so the flag stays set until a later result other
        // than 2 arrives.
        if (result != 2) {
            if (MmkvStore.getBoolean("is_first_open", true)) {
                // Either fine or coarse location counts as granted.
                val hasLocationPermission = ContextCompat.checkSelfPermission(OfoApp.AppHelper.getAppContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(OfoApp.AppHelper.getAppContext(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
                val gAEvent = GAEvent("authority_check")
                gAEvent.putString("action", "lbs_check")
                gAEvent.putBoolean("status", hasLocationPermission)
                gAEvent.track2()
                // Clearing is_first_open means the permission-status event is sent only while the
                // stored flag is still true.
                MmkvStore.putBoolean("is_first_open", false)
            }
        }
    }

    /**
     * A positive count moves the dialog from view status 1 to 2; zero or a negative count
     * dismisses it.
     */
    override fun onCount(i: Int) {
        val dialog = target as PartyCoinsRainDialog
        val messages = arrayOf("rain end")
        val builder = StringBuilder()
        val first = messages[0]
        if (!TextUtils.isEmpty(first)) {
            builder.append(first)
        }
        val message = builder.toString()
        // Logs "rain end" at verbose level on every call, whatever the count.
        if (!TextUtils.isEmpty("PartyCoinsRainDialog") && !TextUtils.isEmpty(message)) {
            AppLogger.log(Log.VERBOSE, "PartyCoinsRainDialog", message)
        }
        if (i > 0) {
            if (dialog.viewStatus == 1) {
                dialog.updateViewStatus(2)
            }
        } else {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the host's
            // state has been saved.
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Posts the activity's id on the default EventBus, then closes the activity with RESULT_OK.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val activity = target as OfficialMsgRewardedAdActivity
        Log.d("OfficialMsgRewardedAdActivity", "谷歌回调获取奖励成功：type = ${rewardItem.type}, amount = ${rewardItem.amount}")
        // The reward event is posted before the activity finishes.
        EventHub.getDefault().post(ObjectIdHolder(activity.id))
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
