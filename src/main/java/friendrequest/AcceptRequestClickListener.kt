/*
 * Handles the accept action on a friend request. A click either starts the reward-ad flow or
 * accepts directly. The ad flow is chosen when the accept and reward-ad configs are on and the
 * stored key_accept_request time does not pass the same-day check. In that flow, a
 * RewardAdListener is registered with CommonRewardActivity, and when that listener's loading state
 * turns true it stamps the time and calls onItemClick again. The direct path picks the plain or
 * card-based accept, tracks the click and removes the user from the IM blacklist.
 */
package friendrequest

import com.blankj.utilcode.util.ActivityUtils
import android.content.Intent
import home.viewmodel.ReceiveGetResultFetch
import home.viewmodel.SaveUserInfoAction
import app.party.chat.SystemMessageSender as ItemTextRes
import app.ui2.ImageUrlUtils
import com.valdator.app.ad.ui.CommonRewardActivity
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imlib.RongIMClient
import app.core2.TimeUtils as AppClock
import app.util3.DateFormatter
import app.util3.MmkvStore
import app.ad.inject.BaseRewardedAdCallback
import app.party.user.BlockUserListener
import app.config3.AsrConfig
import unnamed.newFromStrings

class AcceptRequestClickListener(private val fragment: FriendRequestFragment) :
    BlockUserListener {
    override fun onItemClick(item: UserInfo, type: String) {
        val payAccept =
            AsrConfig.instance.getBoolean("enable_accept_request", false) && !DateFormatter.isSameDay(
                MmkvStore.getUserLong("key_accept_request"), 0
            ) && AsrConfig.instance.getBoolean("enableRewardAd", false)
        if (payAccept) {
            val context = fragment.context
            // If the fragment is detached there is no context, so nothing happens and the early
            // return still skips the accept.
            if (context != null) {
                newFromStrings(
                    "click",
                    "ad_type", "video", "scene", "approve_friend_requests"
                ).setCampaign("deer")
                    .setPageName("advertising").putString("other_user_id", item.user_id).track2()
                val callback = RewardAdListener(fragment, this, item, type)
                if (AsrConfig.instance.getBoolean("enableRewardAd", false)) {
                    val intent = Intent(context, CommonRewardActivity::class.java)
                    val name = RewardAdListener::class.java.name
                    // The map is keyed by the class name and the activity gets only that name as
                    // an extra, so a later click replaces any callback still stored.
                    CommonRewardActivity.listeners[name] = callback
                    intent.putExtra("listener", name)
                    intent.putExtra("scene", "approve_friend_requests")
                    intent.putExtra("unit_id", "ca-app-pub-0000000000000000/0000000000")
                    context.startActivity(intent)
                }
            }
            // The ad path never accepts here; acceptance only comes from the callback re-entering
            // onItemClick.
            return
        }
        // A config value of 0 means the plain receive call; any other value uses the card flow,
        // which also notifies the fragment.
        if (AsrConfig.instance.getInt("request_pass_friend_card", 0) == 0) {
            fragment.viewModel.receive(item, "friend_request", true)
        } else {
            //使用了好友请求卡
            fragment.viewModel.let {
                it.launchRequest(
                    ReceiveGetResultFetch(it, item, "friend_request", null),
                    SaveUserInfoAction(it, item), null)
            }
            fragment.onAcceptedWithCard()
        }
        newFromStrings(
            "click",
            "page_name",
            "friend_request",
            "page_element",
            "accept"
        ).putString("other_user_id", item.user_id).putString(
            "type",
            type
        )
            .putString("tag", item.special_tag).putString("tab", "all")
            .putString("campaign", "social").track2()
        // Runs for both direct accept paths but not the ad path, and passes no callback for the
        // result.
        RongIMClient.getInstance().removeFromBlacklist(item.gened_id, null)
    }

    class RewardAdListener(
        private val fragment: FriendRequestFragment,
        private val listener: AcceptRequestClickListener,
        private val info: UserInfo,
        private val type: String
    ) : BaseRewardedAdCallback() {
        override fun onLoadingChanged(isLoading: Boolean) {
            if (isLoading) {
                // The time is written before re-entering onItemClick, which reads
                // key_accept_request to decide whether to show the ad again.
                MmkvStore.putLong(
                    AppClock.currentTime(),
                    "key_accept_request"
                )
                // If the activity is gone, the timestamp stays stored but no accept is made.
                if (!ActivityUtils.isActivityAlive(fragment.activity)) return
                fragment.adapter.notifyDataSetChanged()
                listener.onItemClick(info, type)
            }
        }

        override fun onCleanup() {
            ImageUrlUtils.showMessage(
                ItemTextRes.getStringRes(R.string.ad_failed_toast), 0, 7
            )
        }
    }
}
