/*
 * Routes clicks from many party-room screens through one listener. The constructor pairs a target
 * object with an action code, and onClick casts the target to the type that code expects and runs
 * that branch. Any code outside 0..15 falls to the last branch. Most of the work is in the
 * gift-send branch (3). It saves the panel's choices into the room state, checks the gift, the
 * recipients, the lock rules and the diamond balance, then fills a request map. That map goes to
 * the dialog's view model or to a ring confirmation dialog. The other branches dismiss dialogs,
 * open links, set flags or forward the click.
 */
package party.dialog

import android.view.View
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.GiftSort
import com.sylabex.party.entity.GiftTabInfo
import com.sylabex.party.mysterybox.BoxRainView
import com.sylabex.party.mysterybox.PartyBoxEntryView
import com.sylabex.party.redpacket.SuperLottoRewardInfo
import com.sylabex.third.voice.MediaCallActivity
import io.rong.imkit.usermanage.component.HeadComponent
import io.rong.imkit.usermanage.friend.friendlist.FriendListFragment
import io.rong.imkit.usermanage.friend.select.FriendSelectFragment
import io.rong.imkit.usermanage.group.create.GroupCreateFragment
import java.util.HashMap
import kotlin.Pair
import app.party.PartyChatManager
import app.party.IndexHolder
import app.ui.binding.EvbeRoBinding
import app.ui.LiteEyeUtils
import app.ui2.ImageUrlUtils
import app.dispatch2.ToastUtils
import app.route.DeepLinkBuilder
import app.floating.FloatingViewManager
import app.config3.ConfigCache
import app.util3.LogHelper as LogUtil
import common.bundle.BundleUtils
import party.gift2.GiftDialog
import party.gift2.GiftConfirmCallback
import party.gift2.SendRingConfirmDialog
import party.gift3.GiftListFragment
import party.gift3.PartyBagFragment
import party.info.PartyMemberFragment
import party.boxrain.BoxRainDialog
import app.party.envelope.LoverEnvelopeDialog
import party.memberGroup.PartyMemberGroupDialog
import party.vote.VoteCandidatesDialog
import org.greenrobot.eventbus.EventBus
import analytics.GAEvent
import analytics.GAEvent as TrackEvents

/**
 * Holds no state beyond the target and action pair. The target must match the type its action
 * expects, or the cast inside onClick throws ClassCastException when the view is clicked.
 */
class PartyClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val modeDialog = target as EvbeRoModeDialog
                // Every mode option is cleared first so that only the clicked view ends up
                // selected.
                modeDialog.clearModeSelection()
                view.isSelected = true
                modeDialog.roomMode = 4
                // The title differs by privilege: low-privilege users see the update-my-room text,
                // and everyone else sees confirm.
                if (modeDialog.isLowPrivilege()) {
                    modeDialog.binding.titleText.text =
                        modeDialog.getString(R.string.party_update_my_room)
                } else {
                    modeDialog.binding.titleText.text =
                        modeDialog.getString(R.string.confirm)
                }
                // Announces mode index 4 to EventBus subscribers, matching the roomMode just set.
                EventBus.getDefault().post(IndexHolder(4))
            }
            1 -> {
                val wallDialog = target as RecordWallDialog
                wallDialog.dismissAllowingStateLoss()
            }
            2 -> {
                val welcomeDialog = target as WelcomeToRoomChatDialog
                // The click is tracked before navigating. The room link carries the party id,
                // which is null when benefitInfo is null, and names the welcome popup as its
                // source.
                val clickEvent = GAEvent("click")
                clickEvent.setPageName("party_list")
                clickEvent.setPageElement("collect_and_go")
                clickEvent.setCampaign("party")
                clickEvent.track2()
                DeepLinkBuilder.buildUri("/party/room").putExtra("id", welcomeDialog.benefitInfo?.party_id)
                    .putExtra("fromParam", "welcome_popup").start(null)
                // The dialog is dismissed only after navigation has been started.
                welcomeDialog.dismissAllowingStateLoss()
            }
            3 -> {
                val giftDialog = target as GiftDialog
                // Remember the current panel state before sending
                val roomState = giftDialog.roomState
                // Panel state is saved only when the dialog has a room state; the send checks
                // below run either way.
                if (roomState != null) {
                    roomState.giftChoice.sendGiftNumPosition =
                        giftDialog.giftSendNumAdapter.selectedIndex
                    var num: Int
                    // Text that does not parse as an Int, such as an empty field, makes the saved
                    // count 1.
                    try {
                        num = giftDialog.binding.tvSendNum.text.toString().toInt()
                    } catch (se: Exception) {
                        num = 1
                    }
                    giftDialog.roomState!!.giftChoice.sendGiftNum = num
                    // Any exception while reading the tab, fragment or colour selection is caught
                    // and logged below, so saving the panel never stops the send. An out-of-range
                    // colour index, for example, ends up in that catch.
                    try {
                        giftDialog.roomState!!.giftChoice.tabPosition = giftDialog.currentTab
                        val currentFragment = giftDialog.sortAdapter?.getFragment(giftDialog.currentTab)
                        // Stays empty unless the current page is a gift list with a Gift selected.
                        var giftId = ""
                        if (currentFragment is GiftListFragment) {
                            val selected = currentFragment.getSelectedItem()
                            if (selected is Gift) {
                                giftId = selected.id
                                if (selected.is_colorful_gift) {
                                    val choiceInfo = giftDialog.roomState!!.giftChoice
                                    val colorfulAdapter = giftDialog.colorfulAdapter
                                    // Only colourful gifts record the chosen colour entry; other
                                    // gifts clear it to an empty id.
                                    choiceInfo.colorful_select_r_id =
                                        colorfulAdapter.data[colorfulAdapter.selectedPosition].id
                                } else {
                                    giftDialog.roomState!!.giftChoice.colorful_select_r_id = ""
                                }
                            }
                        }
                        val roomState2 = giftDialog.roomState!!
                        // Falls back to the sort ("gift", 0) when there is no sort adapter or it
                        // has no sort for the tab.
                        val sort: GiftSort = giftDialog.sortAdapter?.getSort(giftDialog.currentTab)
                            ?: GiftSort("gift", 0)
                        roomState2.giftChoice.giftTabInfo = GiftTabInfo(giftId, sort)
                    } catch (error: Exception) {
                        LogUtil.logError(error, StringBuilder("error: "), "storePanelInfo")
                    }
                }
                val gift = giftDialog.getCurrentGift()
                // Bag sends are flagged "1". That flag later skips the lock checks and makes the
                // diamond cost 0.
                val fromBag =
                    if (giftDialog.getCurrentFragment() is PartyBagFragment) "1" else "0"
                // Without a current gift, only a message is shown and nothing is sent.
                if (gift == null) {
                    ImageUrlUtils.showMessage(
                        giftDialog.getString(R.string.party_gift_empty_gift), 0, 7
                    )
                    return
                }
                // Locked gifts can still be sent from the bag
                if ("0" == fromBag) {
                    // Lock checks run in a fixed order, and the first one that matches shows its
                    // message and ends the click. A member-level lock also opens the member group
                    // dialog, but only for users not already in the group.
                    if (gift.lockByMember()) {
                        val session = PartyChatManager.getInstance().session
                        val inMemberGroup = session?.room?.in_group ?: false
                        ImageUrlUtils.showMessage(
                            giftDialog.getString(
                                R.string.party_only_reach_member_level_can_send,
                                gift.group_member_level
                            ), 0, 7
                        )
                        if (!inMemberGroup) {
                            LiteEyeUtils.showDialogSafely(
                                giftDialog.requireContext(),
                                PartyMemberGroupDialog().apply { this.sourceFrom = "" }
                            )
                        }
                        return
                    }
                    if (gift.lockBySuit()) {
                        ImageUrlUtils.showMessage(
                            giftDialog.getString(R.string.party_only_owner_outfit_can_send), 0, 7
                        )
                        return
                    }
                    if (gift.lockByCharm()) {
                        ImageUrlUtils.showMessage(
                            giftDialog.getString(R.string.party_only_reach_charisma_level_can_send), 0, 7
                        )
                        return
                    }
                    if (gift.lockByWealth()) {
                        ImageUrlUtils.showMessage(
                            giftDialog.getString(R.string.party_only_reach_wealth_level_can_send), 0, 7
                        )
                        return
                    }
                    if (gift.lockByCP()) {
                        ImageUrlUtils.showMessage(
                            giftDialog.getString(R.string.party_only_reach_cp_level_can_send), 0, 7
                        )
                        return
                    }
                    if (gift.lockByR()) {
                        ImageUrlUtils.showMessage(
                            giftDialog.getString(R.string.party_only_v_club_can_send), 0, 7
                        )
                        return
                    }
                }
                // Nothing is sent without at least one selected recipient.
                val selectedUsers = giftDialog.giftSendTargetAdapter.getSelectedUsers()
                if (selectedUsers.isEmpty()) {
                    ImageUrlUtils.showMessage(
                        giftDialog.getString(R.string.party_gift_select_recipient), 0, 7
                    )
                    return
                }
                var giftNum: Int
                try {
                    // The count is parsed again the same way, so unparsable text sends 1 gift.
                    giftNum = giftDialog.binding.tvSendNum.text.toString().toInt()
                } catch (se: Exception) {
                    giftNum = 1
                }
                // Cost is price times count times recipients, so price 10, 3 gifts and 2 users
                // give 60. Bag gifts cost 0 and so always pass the balance check.
                val totalDiamond =
                    if ("1" == fromBag) 0 else gift.price * giftNum * selectedUsers.size
                val receivers = selectedUsers.map { it.virtual_uid }
                // When the cost exceeds the diamond balance, a toast and the recharge dialog
                // appear and the click ends without sending.
                if (totalDiamond > PaymentManager.accountInfo.diamonds) {
                    ToastUtils.show(giftDialog.context, R.string.costs_no_diamond_tip)
                    LiteEyeUtils.showDialogSafely(
                        giftDialog.requireContext(),
                        RechargeDialogFragment().apply { this.source = "send_gift" }
                    )
                    return
                }
                // Collects the request parameters. Later steps overwrite some keys, such as
                // receivers for rings and source again further down.
                val sign = HashMap<String, Any>()
                sign.put("gift_id", gift.id)
                // Party-only keys. is_all_mic is "1" when the selected receivers equal the number
                // of send targets, for example 4 of 4, and "0" otherwise.
                if (giftDialog.showPage == "party") {
                    val session = giftDialog.roomState
                    if (session != null) {
                        sign.put("party_id", session.room.id)
                    }
                    var value = "0"
                    if (receivers.size == giftDialog.sendTargets.size) {
                        value = "1"
                    }
                    sign.put("is_all_mic", value)
                }
                sign.put("receivers", receivers)
                sign.put("gift_num", giftNum)
                sign.put("is_from_bag", fromBag)
                val showPage = giftDialog.showPage
                // Switches on the string's hash and confirms with equals, because different
                // strings can share a hash. "homepage" maps to homepage, "chat" to im, and
                // everything else to party.
                val source = when (showPage.hashCode()) {
                    -485371922 -> {
                        if (showPage.equals("homepage")) "homepage"
                        else "party"
                    }
                    3052376 -> {
                        if (showPage.equals("chat")) "im"
                        else "party"
                    }
                    106437350 -> {
                        if (showPage.equals("party")) "party"
                        else "party"
                    }
                    else -> "party"
                }
                sign.put("source", source)
                sign.put("gift_type", gift.gift_type)
                // Only frame and diamond ring gifts carry a validity period in the request.
                if ("frame" == gift.gift_type || "diamond_ring" == gift.gift_type) {
                    sign.put("valid_days", gift.valid_days)
                }
                if (source.length != 0) {
                    sign.put(
                        "source",
                        when (giftDialog.showPage.hashCode()) {
                            -485371922 -> {
                                if (giftDialog.showPage.equals("homepage")) "homepage"
                                else "party"
                            }
                            3052376 -> {
                                if (giftDialog.showPage.equals("chat")) "im"
                                else "party"
                            }
                            106437350 -> {
                                if (giftDialog.showPage.equals("party")) "party"
                                else "party"
                            }
                            else -> "party"
                        })
                }
                sign.put("tab", giftDialog.getCurrentTabName())
                // Tracking happens only for a positive count; a count of 0 or less still goes on
                // to sending.
                if (giftNum > 0) {
                    val trackEvent = TrackEvents.create("click", "gift_panel", "send", "party")
                    trackEvent.addParam("gift_id", gift.id)
                    trackEvent.addParam("gift_type", gift.gift_type)
                    trackEvent.addIntParam(giftNum, "gift_num")
                    trackEvent.addIntParam(giftDialog.giftSendTargetAdapter.getSelectedUsers().size, "send_num")
                    trackEvent.addParam("tab", giftDialog.getCurrentTabName())
                    trackEvent.track2()
                }
                if (gift.is_colorful_gift) {
                    // When the selection is past the end, entry 1 is used, or entry 0 when it is
                    // the only one.
                    val colorGiftId =
                        if (giftDialog.colorfulAdapter.selectedPosition < giftDialog.colorfulAdapter.data.size) giftDialog.colorfulAdapter.data[giftDialog.colorfulAdapter.selectedPosition].id
                        else giftDialog.colorfulAdapter.data.getOrElse(1) { giftDialog.colorfulAdapter.data[0] }.id
                    sign.put("color_gift_id", colorGiftId!!)
                }
                if (gift.isRing()) {
                    val mContext = giftDialog.context
                    // A ring needs a context and at least one receiver, or nothing happens. The
                    // receivers key is then replaced by the first receiver's id alone.
                    if (mContext != null && !receivers.isEmpty()) {
                        sign.put("receivers", receivers[0])
                        val marriedUid =
                            LoginModel.currentUser.lover_info?.married_user_info?.virtual_uid
                        // The ring is sent directly only when that receiver is the current user's
                        // married partner. Otherwise a confirmation dialog shows the recipient
                        // name and gift thumbnail, and its callback keeps the prepared request and
                        // cost.
                        if (marriedUid == receivers[0]) {
                            giftDialog.viewModel.sendRing(
                                totalDiamond,
                                gift,
                                giftDialog.showPage,
                                selectedUsers,
                                sign
                            )
                        } else {
                            val toName = selectedUsers[0].nickname ?: ""
                            val fileid = gift.thumbnail
                            val callBack = GiftConfirmCallback(
                                giftDialog,
                                sign,
                                totalDiamond,
                                gift, selectedUsers
                            )
                            val ringConfirmDialog = SendRingConfirmDialog()
                            ringConfirmDialog.setArguments(
                                BundleUtils.create(
                                    Pair("toName", toName),
                                    Pair("fileid", fileid)
                                )
                            )
                            ringConfirmDialog.listener = callBack
                            LiteEyeUtils.showDialogSafely(mContext, ringConfirmDialog)
                        }
                    }
                } else {
                    // Ordinary gifts are tracked and marked combo "0". The loading state is shown
                    // before the view model is asked to send.
                    val tracker = GAEvent("send_gift")
                    tracker.addParam("action", "click_send")
                    tracker.addParam("type", "common_gift")
                    tracker.track2()
                    val fromPage = giftDialog.showPage
                    sign.put("combo", "0")
                    giftDialog.showLoading()
                    giftDialog.viewModel.sendGift(
                        totalDiamond,
                        gift,
                        fromPage,
                        selectedUsers,
                        sign
                    )
                }
            }
            4 -> {
                // Here the target is the URL string itself, opened through the browser route.
                val url = target as String
                DeepLinkBuilder.buildUri("/browser").putExtra("url", url).start(null)
            }
            5 -> {
                val memberFragment = target as PartyMemberFragment
                val context = memberFragment.requireContext()
                // Opens the remove-members confirmation with these texts; the answer goes to the
                // callback bound to this fragment.
                RemoveMembersCheckDialog.Launcher.show(
                    context,
                    memberFragment.getString(R.string.party_remove_members),
                    memberFragment.getString(R.string.party_sure_remove_members),
                    memberFragment.getString(R.string.party_remove_members_and_ban),
                    memberFragment.getString(R.string.cancel),
                    memberFragment.getString(R.string.confirm),
                    PartyMemberFragment.RemoveMembersConfirmCallback(memberFragment),
                    false
                )
            }
            6 -> {
                val envelopeDialog = target as LoverEnvelopeDialog
                val model = envelopeDialog.viewModel
                // A missing record id, page name or room id is passed as an empty string. Type "1"
                // is sent for this cancel action.
                val recordId = envelopeDialog.giftResult?.record_id
                val requestId = recordId ?: ""
                val type = "1"
                val pageName = envelopeDialog.pageName ?: ""
                val session = PartyChatManager.getInstance().session
                val roomId = session?.room?.id
                model.setProposeStatus(requestId, type, pageName, roomId ?: "")
                val clickEvent = GAEvent("click")
                clickEvent.setPageName(envelopeDialog.pageName ?: "")
                clickEvent.setPageElement("cancel")
                clickEvent.setCampaign("party")
                clickEvent.track2()
                // Loading is shown after the status request has been issued.
                envelopeDialog.showLoading()
            }
            7 -> {
                val bean = target as SuperLottoRewardInfo
                // Only lotto_type "standard" picks the standard URL, and every other type uses the
                // premium one. A missing config key yields the default given here.
                val url = if (bean.lotto_type == "standard") {
                    ConfigCache.getString("super_lotto_standard_url", "")
                } else {
                    ConfigCache.getString("super_lotto_premium_url", "")
                }
                DeepLinkBuilder.buildUri("/browser").putExtra("url", url).start(null)
            }
            // Only marks the rain view as opened; nothing else runs here.
            8 -> {
                (target as BoxRainView).hasOpened = true
            }
            9 -> {
                val entryView = target as PartyBoxEntryView
                val list = entryView.rainModels
                // No dialog opens when the entry view has no rain models. Otherwise the list is
                // passed in as the "data" argument.
                if (list != null) {
                    val context = entryView.context
                    val mDialog = BoxRainDialog()
                    mDialog.setArguments(BundleUtils.create(Pair("data", list)))
                    LiteEyeUtils.showDialogSafely(context, mDialog)
                }
            }
            10 -> {
                val binding = target as EvbeRoBinding
                // Reuses the close button's own click handling rather than repeating it.
                binding.closeButton.performClick()
            }
            11 -> {
                val voteDialog = target as VoteCandidatesDialog
                // confirmed is set before dismissing, so it is already true while the dismissal
                // runs.
                voteDialog.confirmed = true
                voteDialog.dismissAllowingStateLoss()
            }
            12 -> {
                val activity = target as MediaCallActivity
                // The call screen closes and is replaced by a floating window tagged voice_call,
                // registered against the MediaCallActivity class.
                activity.finish()
                val mFloatingViewManager = FloatingViewManager.getInstance()
                mFloatingViewManager.showFloating("voice_call")
                mFloatingViewManager.addPageActivity(
                    MediaCallActivity::class.java,
                    "voice_call"
                )
            }
            13 -> {
                HeadComponent.a(target as HeadComponent, view)
            }
            14 -> {
                FriendListFragment.D(target as FriendListFragment, view)
            }
            15 -> {
                FriendSelectFragment.E(target as FriendSelectFragment, view)
            }
            else -> {
                // Every action not matched above lands here, so the target must then be a
                // GroupCreateFragment.
                GroupCreateFragment.B(target as GroupCreateFragment, view)
            }
        }
    }
}

private typealias UserInfoAlias = com.sylabex.ofo.business.login.entity.UserInfo
