/*
 * Routes a click from many screens to one handler chosen by an integer kind, casting the owner and
 * item it was built with to the types that kind expects. Branches forward the item to a listener
 * held by the owner, open a dialog, profile or deep link, or start a view-model request, often
 * after recording a click event. The listener keeps no state beyond its three constructor values,
 * so one instance can serve every click on its view. Several branches check a precondition first,
 * such as a selection, an idle voice call or a live context, and return before doing the main
 * action when it fails.
 */
package app.click2

import com.sylabex.bill.a
import party.activitynotice.SubActivityCoroutine
import party.activitynotice.SubscribedStateCallback
import android.os.Bundle
import android.view.View
import androidx.room.ViewTextHelpers
import anim.ViewAnimator
import app.party.user.BlockUserListener
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.PayMethodDialog
import com.sylabex.ofo.business.chat.views.ConversationTopRegionView
import com.sylabex.ofo.business.login.LoginModel as LoginManager
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.activitynotice.ActivityNoticeDetailDialog
import com.sylabex.party.dailytask.PartyDailyTaskListActivity
import com.sylabex.party.entity.ActivityDetailInfo
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.entity.RedemptionStoreItemInfo
import com.sylabex.party.findmyone.FindMyOneHomeActivity
import com.sylabex.party.findmyone.SelfCardInfo
import com.sylabex.party.view.PartyEntryLayout
import com.sylabex.third.voice.VoiceCallManager
import app.base.third.ConfirmDialogFragment
import app.chat.popup.ConversationState
import app.ui.LiteEyeUtils
import party.gift2.GiftAnimPreviewDialog
import party.gift2.GiftDialog
import ui.request.MyLikesAdapter
import ui.request.RequestCardListAdapter
import app.party.chat2.GiftMessageItem
import party.dialog.PartyProfileDialog
import app.party.list.PartyListAdapter
import app.party.MineTabFragment
import app.party.PartyChatManager
import app.party.PartySession
import party.dialog.TreasureBoxDialog
import party.viewmodel.TreasureBoxObserver
import party.viewmodel.settleTreasureBox
import app.hilt.base.PostCardHideConfirmListener
import app.profile.EditSocialFragment
import app.fragment2.BuyRewindDialog
import app.route.DeepLinkBuilder
import app.route.navigate
import app.route.putString
import app.route.putInt
import app.route.bundle
import app.party.dailytask.StoreItemPreviewDialog
import app.hilt6.SuitGiftDialog
import app.dispatch2.ToastUtils
import analytics.GAEvent
import unnamed.MiscUtils as EventUtils

/**
 * Click listener shared by several screens; [kind] selects the handler,
 * [owner] and [item] carry the objects that handler works on.
 */
class DispatchClickListener(val kind: Int, val owner: Any?, val item: Any?) : View.OnClickListener {

    /**
     * Each kind expects a fixed owner and item pair, and the casts throw ClassCastException if a
     * listener is built with the wrong pair. Any kind not listed does nothing.
     */
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val adapter = owner as ConversationTopRegionView.TopAdapter
                val conversationState = item as ConversationState
                // The adapter only supplies its top-click listener, which receives the
                // conversation unwrapped from the picked state.
                adapter.topClickListener.onConversationPicked(conversationState.conversation)
            }
            2 -> {
                val adapter = owner as MyLikesAdapter
                val info = item as UserInfo
                adapter.listener.onItemClick(info)
            }
            3 -> {
                val adapter = owner as RequestCardListAdapter
                val info = item as UserInfo
                // The user goes to the request card adapter's secondary action through the static
                // dispatcher, not through a method on the adapter.
                BlockUserListener.ClickDispatcher.dispatchClick(adapter.secondaryAction, info)
            }
            4 -> {
                val adapter = owner as BuyRewindDialog.RewindProductAdapter
                val dialog = item as BuyRewindDialog
                // A negative selectedPosition means no product is picked, so nothing is tracked or
                // bought and the list lookup below is never reached.
                if (adapter.selectedPosition < 0) {
                    return
                }
                val product = adapter.products[adapter.selectedPosition]
                // A product without sku details cannot be paid for, so the branch returns before
                // any event is sent.
                if (product.skuDetails == null) {
                    return
                }
                GAEvent("click").apply {
                    putString("page_name", BuyRewindDialog.Companion.pageName)
                    putString("page_element", "buy_back_times")
                    // The type value joins the sku result and the purchase count with an
                    // underscore, so a product with times 3 gives a value ending in "_3".
                    putString("type", product.skuDetails?.a() + "_" + product.times)
                    putString("campaign", "social")
                    track2()
                }
                // The event is already recorded here, so a dialog that has lost its context still
                // logs the click but starts no payment.
                PayMethodDialog.Launcher.startPay(dialog.context ?: return, product)
            }
            5 -> {
                val fragment = owner as EditSocialFragment
                val socialType = item as String
                val event = GAEvent("click")
                    .apply {
                        putString("page_name", fragment.pageName)
                        putString("page_element", "social_account")
                        // Any key other than the three listed, including an unexpected one, is
                        // reported as snapchat.
                        putString("type", when (socialType) {
                            "facebook_account" -> "facebook"
                            "tiktok_account" -> "tiktok"
                            "instagram_account" -> "instagram"
                            else -> "snapchat"
                        })
                    }
                // The built event gets action confirm and campaign common added before the helper
                // sends it.
                androidx.exifinterface.media.TrackingHelpers.trackWith(event, "action", "confirm", "campaign", "common")
                ViewAnimator.animate(view)
                fragment.showLoading()
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(fragment.binding.input)
                // The input is read at click time and sent as a one-entry map keyed by the social
                // type, for example instagram_account to the typed handle; empty text is sent as
                // it is.
                val account = fragment.binding.input.text.toString()
                val accountMap = ViewTextHelpers.mapWith(socialType, account)
                fragment.viewModel.uploadPhotos(accountMap)
            }
            6 -> {
                val info = owner as EvbeRo
                val fragment = item as MineTabFragment
                // A room opens only when no voice call is active; otherwise a toast is shown and
                // no event is tracked.
                if (VoiceCallManager.getInstance().isIdle) {
                    EventUtils.buildRequest("click", "party_list", "party_card", "party").apply {
                        putString("tab", "Mine")
                        putString("party_id", info.id)
                        track2()
                    }
                    // The deep link carries the room as data, from set to 10 and tab Mine;
                    // friend_uid falls back to an empty string when the room has no friend info.
                    DeepLinkBuilder.buildUri("/party/room").putExtra("data", info).putInt(10, "from")
                        .putString("tab", "Mine")
                        .putString("rec_source", info.rec_source)
                        .putString("friend_uid", info.friend_info?.user_id ?: "").navigate(null)
                } else {
                    ToastUtils.show(fragment.context, OfoApp.getApp().getString(R.string.currently_in_voice_call))
                }
            }
            7 -> {
                val dialog = owner as ActivityNoticeDetailDialog
                val info = item as ActivityDetailInfo

                val viewModel = dialog.viewModel
                // The requested state is the inverse of the current one, so each click toggles:
                // is_sub is "1" when subscribing and "0" when unsubscribing.
                val sub = !info.subscribed
                val activityId = info.activity_info.activity_id
                val params = androidx.appcompat.app.CollectionTextHelpers.mutableMapWith("activity_id", activityId).apply {
                    put("is_sub", if (sub) "1" else "0")
                    put("source", "activity_notice")
                }
                // The request coroutine and the result callback share the same view model, and the
                // callback is also given the target state.
                viewModel.launchWithResult(
                    SubActivityCoroutine(viewModel, params), SubscribedStateCallback(viewModel, sub), null
                )
            }
            8 -> {
                val adapter = owner as PartyListAdapter
                val room = item as EvbeRo
                // Same voice-call guard as kind 6, but here it returns before any tracking.
                if (!VoiceCallManager.getInstance().isIdle) {
                    ToastUtils.show(adapter.context, OfoApp.getApp().getString(R.string.currently_in_voice_call))
                    return
                }
                EventUtils.buildRequest("click", "party_list", "party_card", "party").apply {
                    putString("tab", adapter.tab)
                    putString("party_id", room.id)
                    putString("icon_right",
                        when {
                            // The first match wins, so a room where the user is an admin and also
                            // follows reports admin; with no match the value is an empty string.
                            room.admins.contains(LoginManager.currentUser.virtual_uid) -> "admin"
                            room.in_group -> "joined"
                            room.is_followed -> "following"
                            else -> ""
                        }
                    )
                    // The label names are turned into text by toString, giving something like "[a,
                    // b]"; a null label_list yields the text "null".
                    putString("party_tag", room.label_list?.map { it.label_name }.toString())
                    track2()
                }
                val tab = adapter.tab
                // Only a heated room opened from the Hot Room tab sets the chat manager's lock
                // value, and it is set before navigation starts.
                if (tab == "Hot Room" && room.heating) {
                    PartyChatManager.getInstance().lockValue = "1"
                }
                DeepLinkBuilder.buildUri("/party/room").putExtra("data", room)
                    .putString("friend_uid", room.friend_info?.user_id ?: "")
                    .putInt(10, "from")
                    .putString("tab", tab)
                    .putString("rec_source", room.rec_source)
                    .putString("rec_tag", room.label_list?.map { it.label_name }.toString())
                    .apply {
                        // Filter tags are forwarded only from the Hot Room tab and only when the
                        // room has at least one.
                        if (tab == "Hot Room" && !room.filter_tags.isNullOrEmpty()) {
                            bundle.putIntegerArrayList("filter_tags", room.filter_tags)
                        }
                    }.navigate(null)
            }
            9 -> {
                val activity = owner as PartyDailyTaskListActivity
                val info = item as RedemptionStoreItemInfo
                val dialog = StoreItemPreviewDialog()
                // The item must be set before the dialog is shown, because the dialog gets nothing
                // else to preview.
                dialog.item = info
                LiteEyeUtils.showDialogSafely(activity, dialog)
            }
            11 -> {
                val dialog = owner as PartyProfileDialog
                val it = item as UserInfo
                // The profile dialog is closed first; the gift dialog is then shown with the
                // clicked view's context.
                dialog.dismissAllowingStateLoss()
                val occupiedUsers = ArrayList<UserInfo>()
                // Default gift targets are the users on occupied mics; a mic whose userInfo is
                // null is skipped.
                for (ms in dialog.partySession.occupiedMics) {
                    val info = ms.userInfo ?: continue
                    occupiedUsers.add(info)
                }
                // A user not wearing a suit gives an empty target gift id.
                val suitId = it.wearing_suit?.suit_id ?: ""
                val src = "get_same"
                val giftDialog = SuitGiftDialog().apply {
                    arguments = Bundle().apply {
                        putString("target_gift", suitId)
                        putString("source", src)
                        putString("showPage", "party")
                    }
                    defaultTargets = occupiedUsers
                }
                LiteEyeUtils.showDialogSafely(view.context, giftDialog)
            }
            12 -> {
                val treasureBoxDialog = owner as TreasureBoxDialog
                val partySession = item as PartySession
                // Loading is shown before the settle request, whose parameters are the dialog's
                // level and cycle plus the party id from the session.
                treasureBoxDialog.showLoading()
                treasureBoxDialog.apply {
                    val chatModel = viewModel
                    val params = hashMapOf<String, Any?>("level" to level, "cycle" to cycle)
                    params.put("party_id", partySession.room.id)
                    chatModel.launchWithResult(
                        { settleTreasureBox(chatModel, params) }, TreasureBoxObserver(chatModel), null
                    )
                }
            }
            13 -> {
                val homeName = item as FindMyOneHomeActivity
                val selfCardInfo = owner as SelfCardInfo
                // is_show is checked first, so a visible card that is also forbidden still gets
                // the hide confirmation rather than the tip.
                if (selfCardInfo.is_show) {
                    ConfirmDialogFragment.DialogHelper.showSimple(view.context, "", homeName.getString(R.string.if_you_hide_your_card_other_will_not_see_you), homeName.getString(
                        R.string.cancel), homeName.getString(R.string.confirm),
                        PostCardHideConfirmListener(homeName))
                } else if (selfCardInfo.is_forbidden) {
                    // A forbidden card that is hidden only shows a tip and does not change
                    // visibility.
                    homeName.showPostCardTip(view.context)
                } else {
                    homeName.showLoading()
                    // A hidden card that is not forbidden is made visible at once without
                    // confirmation, and the click is logged with source auto.
                    homeName.getHomeViewModel().updateIsShow(true)
                    GAEvent("click").apply {
                        pageName = "find_my_one"
                        pageElement = "post_card_show"
                        campaign = "party"
                        source = "auto"
                        track2()
                    }
                }
            }
            14 -> {
                val giftDialog = owner as GiftDialog
                val gift = item as Gift
                // No preview opens when the gift dialog has no context.
                giftDialog.context?.let { GiftAnimPreviewDialog.Launcher.show(it, gift.fileid) }
            }
            15 -> {
                val logo = owner as FrameAvatarView
                val info = item as UserInfo
                // The profile is looked up by the user's virtual uid, with the flag set to true.
                PartyProfileDialog.PartyProfileUtils.showProfileWithAction(logo.context, info.virtual_uid, true)
            }
            16 -> {
                val user = owner as UserInfo?
                val adapter = item as GiftMessageItem
                // Unlike kind 15, the user may be null here, and then the click does nothing.
                if (user != null) {
                    PartyProfileDialog.PartyProfileUtils.showProfileWithAction(adapter.getContext2(), user.virtual_uid, true)
                }
            }
            17 -> {
                val container = owner as PartyEntryLayout
                val room = item as EvbeRo
                // The room opens with homepage_party_card as its source string.
                PartyChatManager.openEvbeRo(container.context, room,
                    "homepage_party_card", null)
            }
        }
    }
}
