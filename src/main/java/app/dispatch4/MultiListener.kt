/*
 * Routes callbacks from ad rewards, list item clicks, tab setup, a permission answer and a coin
 * rain count to whichever screen object was passed in as target. The listener interfaces all land
 * in one class, so item clicks and tab setup branch on kind to decide what target is and what to
 * change on it. Every kind not listed in those branches falls to the last branch, the vote dialog
 * or the party info dialog. The reward, permission and coin rain callbacks cast target straight to
 * one type and ignore kind. Any cast throws if target is not the expected type.
 */
package app.dispatch4

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdator.app.ad.events.EarnDiamondsSuccess
import com.valdator.app.ad.ui.RewardedAdActivityV2
import com.sylabex.app.R
import com.sylabex.party.entity.PartyVoteInfo

import app.ads.RewardAdManager as AdLog
import app.config3.AsrConfig as AppSettings
import databinding.ItemLikeTabBinding
import org.greenrobot.eventbus.EventBus as EventHub
import app.hilt6.SuitGiftDialog as SendTargetDialog
import party.gift.AllGiftsDialog as GiftWallFragment
import com.chad.library.adapter.base.listener.OnItemClickListener as ItemClickListener
import friendrequest.RequestHomeFragment as LikesFragment
import app.fragment3.SwipeBuyDialog as OptionDialog
import party.info.PartyInfoDialog
import party.dialog.PartyBackgroundDialog as BackgroundPickerDialog
import app.party.PartyChatManager
import com.chad.library.adapter.base.BaseQuickAdapter as QuickAdapter
import party.vote.PartyVoteForDialog as PartyVoteDialog
import app.party.envelope.LoverCertificateFragment
import app.party.envelope.SaveBitmapToAlbum
import app.ui2.captureViewBitmap
import app.util3.PermissionHelper
import ui.request.IgnoreExceptionLambda
import app.ui.DialogUtils as DialogHelper
import common.bundle.BundleUtils as Bundles
import com.sylabex.party.activitynotice.ActivityNoticeDetailDialog
import com.sylabex.party.entity.ActivityNoticeInfo
import com.sylabex.party.redpacket.CoinsRainRTMModel
import com.sylabex.party.redpacket.CoinsRainView
import com.sylabex.party.redpacket.PartyCoinsRainDialog
import party.activitynotice.ActivityNoticeHistoryDialog as ActivityNoticeListDialog
import app.hilt2.EditBadgeDialog as BadgeSelectDialog
import com.sylabex.party.entity.MemberBadgeInfo
import app.dispatch2.ToastUtils as Toasts

/**
 * Shared listener that forwards each callback to [target]; [kind] picks the branch
 * where one callback type serves several screens.
 */
class MultiListener(@JvmField val target: Any, @JvmField val kind: Int) :
    OnUserEarnedRewardListener,
    ItemClickListener,
    TabLayoutMediator.TabConfigurationStrategy,
    PermissionHelper.PermissionResultCallback,
    CoinsRainView.OnRainListener {

    /**
     * Each branch casts target to the screen that kind stands for and updates that screen's
     * selection for the tapped position.
     */
    override fun onItemClick(adapter: QuickAdapter<*, *>, view: View, position: Int) {
        when(kind) {
            13 -> {
                val dialog = target as OptionDialog
                dialog.selectProduct(position)
            }
            16 -> {
                val dialog = target as BackgroundPickerDialog
                val backgroundAdapter = dialog.adapter
                // A tap on the already selected background does nothing. Only a change repaints
                // the list and previews the new background. Nothing happens while the adapter is
                // null.
                if (backgroundAdapter != null && position != backgroundAdapter.selectedPosition) {
                    backgroundAdapter.selectedPosition = position
                    backgroundAdapter.notifyDataSetChanged()
                    // The preview runs only when the chat manager holds a preview object, and it
                    // passes the tapped item with the tag "try_background".
                    val preview = PartyChatManager.getInstance().backgroundPreview
                    if (preview != null) {
                        preview.preview(backgroundAdapter.data[position], "try_background")
                    }
                }
            }
            15 -> {
                val dialog = target as ActivityNoticeListDialog
                // The item is read at position with no bounds check, and the detail dialog opens
                // only while the list dialog is attached to a context.
                val info: ActivityNoticeInfo = dialog.adapter.data[position]
                val context = dialog.context
                if (context != null) {
                    val activityId = info.activity_id
                    val detailDialog = ActivityNoticeDetailDialog()
                    // The detail dialog gets the chosen activity's id under the bundle key
                    // "activityId".
                    detailDialog.arguments = Bundles.of("activityId" to activityId)
                    DialogHelper.show(context, detailDialog)
                }
            }
            18 -> {
                val dialog = target as BadgeSelectDialog
                val info: MemberBadgeInfo = dialog.adapter.data[position]
                val selectedIds = dialog.selectedPartyIds
                // A badge's party id is toggled in the selection. A new id is added only while
                // fewer than three are chosen. For example, with three ids chosen, a fourth tap
                // shows the toast and leaves the set as it is.
                if (selectedIds.contains(info.party_id)) {
                    selectedIds.remove(info.party_id)
                } else {
                    if (selectedIds.size >= 3) {
                        Toasts.show("Can only select 3 badges at most", 0, 7)
                        // Returning here leaves onItemClick entirely, so the list is not repainted
                        // when the limit is hit.
                        return
                    }
                    selectedIds.add(info.party_id)
                }
                dialog.adapter.notifyDataSetChanged()
            }
            20 -> {
                val dialog = target as SendTargetDialog
                val targetAdapter = dialog.giftSendTargetAdapter
                // Send targets allow a single choice. The tapped position becomes selected and the
                // list repaints, even when the same row is tapped again.
                targetAdapter.selectedPosition = position
                targetAdapter.notifyDataSetChanged()
            }
            else -> {
                val dialog = target as PartyVoteDialog
                // The dialog's dismissIfClosed is called before any selection is handled.
                dialog.dismissIfClosed()
                val optionAdapter = dialog.optionAdapter
                if (optionAdapter != null) {
                    val voteInfo: PartyVoteInfo = dialog.voteInfo
                    val isSingle = voteInfo.is_single
                    // Positions outside the option list are ignored, and the selection is left
                    // unchanged.
                    if (position >= 0 && position < optionAdapter.data.size) {
                        val selected = optionAdapter.selectedPositions
                        // A single-choice vote replaces the selection with this position. A
                        // multi-choice vote toggles it. For example, with {0, 2} chosen, tapping 2
                        // leaves {0}, and the button reads vote_xx with 1.
                        if (isSingle) {
                            selected.clear()
                            selected.add(position)
                        } else if (selected.contains(position)) {
                            selected.remove(position)
                        } else {
                            selected.add(position)
                        }
                        dialog.binding.tvVote.isEnabled = !selected.isEmpty()
                        dialog.binding.tvVote.text = if (!selected.isEmpty())
                            dialog.getString(R.string.vote_xx, selected.size)
                        else dialog.getString(R.string.vote)
                        optionAdapter.notifyDataSetChanged()
                    }
                }
                val binding = dialog.binding
                // The button state and label are worked out again from the adapter even when the
                // block above was skipped. With a null adapter, both comparisons are false, so the
                // button is unselected and shows the plain vote text.
                binding.tvVote.isSelected = dialog.optionAdapter?.selectedPositions?.isEmpty() == false
                val voteBinding = dialog.binding
                voteBinding.tvVote.text = if (dialog.optionAdapter?.selectedPositions?.isEmpty() == false)
                    dialog.getString(R.string.vote_xx, dialog.optionAdapter!!.selectedPositions.size)
                else dialog.getString(R.string.vote)
            }
        }
    }

    /**
     * Position 1 counts as the not-received tab, and every other position counts as received.
     */
    private fun p0IsNotReceived(position: Int): Boolean = position == 1

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when(kind) {
            17 -> {
                val fragment: Fragment = target as GiftWallFragment
                val text = if (p0IsNotReceived(position))
                    fragment.getString(R.string.gift_tab_not_received)
                else fragment.getString(R.string.gift_tab_received)
                tab.setText(text)
            }
            12 -> {
                val fragment = target as LikesFragment
                // The tab view is inflated from the fragment's activity. The binding is stored as
                // the root's tag so its views can be found again from the tab's custom view.
                val tabBinding = ItemLikeTabBinding.inflate(LayoutInflater.from(fragment.requireActivity()))
                val count: TextView = tabBinding.count
                val name: TextView = tabBinding.name
                // Tab 0 shows requests or likes, with its count view kept as newApplicationBadge.
                // Tab 1 shows my likes only when both settings allow it, and otherwise shows
                // visitors. Tab 2 shows visitors. A visitors tab hands its count and dot views to
                // the fragment. Positions above 2 get no name.
                if (position != 0) {
                    val dot: TextView = tabBinding.dot
                    if (position != 1) {
                        if (position == 2) {
                            name.text = fragment.getString(R.string.visitors)
                            fragment.visitorsLabel = count
                            fragment.visitorsBadge = dot
                        }
                    } else {
                        if (AppSettings.isVisitorsListNew() && AppSettings.isMyLikesTabEnabled()) {
                            name.text = fragment.getString(R.string.my_like)
                        } else {
                            name.text = fragment.getString(R.string.visitors)
                            fragment.visitorsLabel = count
                            fragment.visitorsBadge = dot
                        }
                    }
                } else {
                    // The "request_show_blur" setting defaults to false, which gives the liked_me
                    // title. When it is true, the tab reads requests.
                    name.text = if (!AppSettings.getBoolean("request_show_blur", false))
                        fragment.getString(R.string.liked_me)
                    else fragment.getString(R.string.requests)
                    fragment.newApplicationBadge = count
                }
                val root = tabBinding.root
                root.tag = tabBinding
                tab.setCustomView(root)
            }
            else -> {
                val fragment: Fragment = target as PartyInfoDialog
                // Position 0 is the profile tab, and every other position is the member tab.
                val text = if (position == 0)
                    fragment.getString(R.string.party_profile)
                else fragment.getString(R.string.party_member)
                tab.setText(text)
            }
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // The reward is logged with its type and amount. An EarnDiamondsSuccess carrying the
        // activity's source and the reward item is then posted on the default event bus.
        val activity = target as RewardedAdActivityV2
        Log.d(AdLog.TAG, "谷歌回调获取奖励成功：type = " + rewardItem.type + ", amount = " + rewardItem.amount)
        EventHub.getDefault().post(EarnDiamondsSuccess(activity.source, rewardItem))
        // The reward event is posted before the activity finishes.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /**
     * Kind 22: the storage answer for saving the lover certificate. 0 is the granted answer; the
     * certificate card is then captured from the dialog's window and written to the album.
     */
    override fun onResult2(i: Int) {
        // Any non-zero answer returns without doing anything.
        if (i != 0) return
        val fragment = target as LoverCertificateFragment
        // The capture needs the dialog's window. If the dialog has no window, nothing is saved.
        val window = fragment.dialog?.window ?: return
        // Passes the window, SaveBitmapToAlbum and an IgnoreExceptionLambda to captureViewBitmap
        // for the certificate's root view.
        fragment.binding.root.captureViewBitmap(window, SaveBitmapToAlbum, IgnoreExceptionLambda())
    }

    /**
     * The rain is marked finished before claiming. The room and the rain must be set by now, or
     * this throws.
     */
    override fun onCount(count: Int) {
        val dialog = target as PartyCoinsRainDialog
        dialog.resultReady = true
        val viewModel = dialog.viewModel
        val partyId = dialog.partyInfo!!.room.id
        val coinsRain: CoinsRainRTMModel = dialog.coinsRainRTMModel!!
        // Claims the rain through the view model, using the room id and the coins_rain_id of this
        // rain.
        viewModel.receiveCoinsRain(partyId, coinsRain.coins_rain_id)
        val str = dialog.coinsRainRTMModel?.blessing
        // The rain's blessing is sent as a chat message only when it is non-empty and party info
        // is still present.
        if (str != null && str.length != 0) {
            val session = dialog.partyInfo
            if (session != null) {
                session.createChatMessage(dialog.coinsRainRTMModel?.blessing.toString(), true)
            }
        }
    }
}
