/*
 * Routes one click to one of many screen actions chosen by the integer kind, with first and second
 * carrying the objects that action needs. Each branch casts them to its own expected types, so
 * kind and objects must be paired by the caller or the cast throws ClassCastException. Most
 * branches hand off to an adapter listener, a dialog launcher or the deep-link router. Kinds 5, 8
 * and 15 also build and track a GAEvent click event. The listener holds only its three constructor
 * values, and the clicked view is read only by kind 14's suit-gift path and the last two branches.
 */
package app.conversation

import com.sylabex.bill.a
import ui.request.MyLikesAdapter
import ui.request.RequestCardListAdapter
import android.app.NotificationChannel
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import analytics.GAEvent
import app.ui.binding.CaptionBinding as ItemReturnGiftReminderBinding
import app.base.third.ConfirmDialogFragment.DialogHelper
import app.hilt.base.ExitConfirmListener
import party.gift2.GiftDialog
import party.memberGroup.PartyMemberGroupDialog
import app.notification.NotificationChannelAdapter
import app.party.PartyListFragment
import app.party.PartyChatManager
import party.dialog.PartyProfileDialog
import party.dialog.StartPartyDialog
import app.jalsazo.hilt.JalsaZoPreviewFragment as BackgroundPreviewDialog
import app.route.DeepLinkBuilder
import app.route.navigate
import app.route.withString
import app.route.withParcelable
import app.hilt6.SuitGiftDialog
import app.superlike.SuperLikeBuyDialog
import app.ui.LiteEyeUtils
import app.party.user.BlockUserListener
import app.dispatch2.ToastUtils as Toaster
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.PayMethodDialog
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.BasicWebBottomDialog
import com.sylabex.ofo.business.chat.views.ConversationTopRegionView
import com.sylabex.ofo.business.home.boost.BoostEntryView
import com.sylabex.ofo.business.home.boost.BoostFirstPhotoDialog
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.UserInformationActivity
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.PartyProfileEditActivity
import com.sylabex.party.jalsazo.JalsaZoSortAdapter
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.findmyone.FindMyOneHomeActivity
import com.sylabex.party.findmyone.SelfCardInfo
import com.sylabex.party.findmyone.PostGuideDialog as SelfCardDialog
import com.sylabex.party.message.custom.ReturnGiftInfo
import com.sylabex.party.search.PartyHomeSearchActivity
import com.sylabex.party.view.PartyMiniAvatarView
import com.sylabex.third.voice.VoiceCallManager
import com.youth.banner.adapter.BannerAdapter
import app.dispatch2.ToastUtils
import io.rong.imkit.usermanage.friend.user.profile.UserProfileFragment
import io.rong.imkit.usermanage.friend.user.profile.UserProfileViewModel
import io.rong.imkit.usermanage.group.remove.RemoveGroupMembersFragment
import io.rong.imkit.usermanage.group.remove.RemoveGroupMembersViewModel
import io.rong.imlib.model.Conversation
import java.util.ArrayList

/**
 * Shared click listener: [kind] selects the handler, [first] and [second] are the values it works on.
 */
class SwitchClickListener(
    val kind: Int,
    val first: Any,
    val second: Any,
) : View.OnClickListener {

    /**
     * owner and item are the raw first and second values; every branch casts them again to the
     * types it needs.
     */
    override fun onClick(view: View) {
        val owner = first
        val item = second
        when (kind) {
            // A forbidden self card blocks the card dialog. Instead, the user is asked to upload a
            // homepage photo first, in a dialog with an empty title whose buttons are handled by
            // ExitConfirmListener. Otherwise the card dialog opens with source "auto".
            13 -> {
                val selfCardInfo = owner as SelfCardInfo
                val activity = item as FindMyOneHomeActivity
                if (selfCardInfo.is_forbidden()) {
                    DialogHelper.showSimple(
                        activity,
                        "",
                        activity.getString(R.string.please_upload_your_photo_on_the_homepage_first),
                        activity.getString(R.string.cancel),
                        activity.getString(R.string.confirm),
                        ExitConfirmListener(activity)
                    )
                } else {
                    SelfCardDialog.Launcher.show(activity, selfCardInfo, "auto")
                }
            }
            // Kind 0 forwards the conversation to the adapter's click listener.
            // ExtraClickListener's kind 0 uses the same adapter but reports a top change instead.
            0 -> {
                val fragment = owner as UnreadCardAdapter
                val conversation = item as Conversation
                fragment.clickListener.onConversationClick(conversation)
            }
            1 -> {
                val adapter = owner as ConversationTopRegionView.TopAdapter
                val helper = item as BaseViewHolder
                // The flag is toggled first and read back after, so the listener gets the new
                // state: false becomes true on the first click and false again on the second.
                adapter.expanded = !adapter.expanded
                val expanded = adapter.expanded
                // The avatar comes from the clicked row's holder, not from the view passed to
                // onClick.
                val avatar = helper.getView<ImageView>(R.id.iv_avatar)
                adapter.topClickListener.onPhotoToggled(avatar, expanded)
            }
            2 -> {
                val holder = owner as MyLikesAdapter
                val userInfo = item as UserInfo
                holder.listener.onAccostClick(userInfo)
            }
            3 -> {
                val adapter = owner as RequestCardListAdapter
                val userInfo = item as UserInfo
                // The adapter's primaryAction is handed to the dispatcher together with the user,
                // and decides how the click is handled.
                BlockUserListener.ClickDispatcher.dispatchClick(adapter.primaryAction, userInfo)
            }
            4 -> {
                val fragment = owner as BoostFirstPhotoDialog
                val pageElement = item as String
                // The click is recorded with element "boost" before anything else, and pageElement
                // is then reused as the boost call's source.
                fragment.trackBoostClick("boost", pageElement)
                val activity = fragment.activity
                // activity is null once the fragment is detached. The boost is then skipped, but
                // the dialog is still dismissed.
                if (activity != null) {
                    com.sylabex.ofo.business.home.boost.BoostEntryView.boostNow(activity, pageElement, false)
                }
                // dismissAllowingStateLoss lets the dismissal go through even after the host's
                // instance state has been saved.
                fragment.dismissAllowingStateLoss()
            }
            5 -> {
                val holder = owner as SuperLikeBuyDialog.ProductAdapter
                val dialog = item as SuperLikeBuyDialog
                // A selectedPosition below 0 means no product is chosen, so the click does
                // nothing. A product without skuDetails is ignored the same way, with no event and
                // no payment.
                val selected = holder.selectedPosition
                if (selected >= 0) {
                    val product = holder.products[selected]
                    if (product.skuDetails != null) {
                        val trackEvent = GAEvent("click")
                        trackEvent.putString("page_name", SuperLikeBuyDialog.pageName)
                        trackEvent.putString("page_element", "buy_superlike")
                        val skuDetails = product.skuDetails
                        // type joins the sku value and the product's times with an underscore. For
                        // example, a sku value "sku" with times 3 gives "sku_3".
                        trackEvent.putString(
                            "type",
                            "${skuDetails?.a()}_${product.times}"
                        )
                        trackEvent.putString("campaign", "social")
                        trackEvent.track()

                        val context = dialog.context
                        // The event above is tracked either way, but payment starts only while the
                        // dialog still has a context.
                        if (context != null) {
                            PayMethodDialog.Launcher.startPay(context, product)
                        }
                    }
                }
            }
            6 -> {
                val adapter = owner as NotificationChannelAdapter
                val channel = item as NotificationChannel
                adapter.openChannelSettings(channel)
            }
            8 -> {
                val fragment = owner as PartyListFragment
                val button = item as TextView
                // A party can be started only while no voice call is active. During a call the
                // user gets a toast and no dialog opens.
                if (VoiceCallManager.getInstance().isIdle) {
                    val context = fragment.requireContext()
                    val createPartyDialog = StartPartyDialog(null, null)
                    LiteEyeUtils.showDialogSafely(context, createPartyDialog)

                    val gaEvent = GAEvent("click")
                    gaEvent.putString("page_name", "party_list")
                    // page_name is set directly on the event; the remaining key-value pairs are
                    // passed with the event to trackWith.
                    androidx.exifinterface.media.TrackingHelpers.trackWith(gaEvent, "page_element", "create_party", "campaign", "party")
                } else {
                    ToastUtils.showToast(
                        button.context,
                        OfoApp.AppHelper.getAppContext().getString(R.string.currently_in_voice_call)
                    )
                }
            }
            9 -> {
                val userInfo = owner as UserInfo
                val activity = item as PartyProfileEditActivity
                // The edit activity is finished right after the cover-photo route is requested,
                // which removes it from the back stack.
                DeepLinkBuilder.buildUri("/party/edit/coverphoto")
                    .withParcelable("userInfo", userInfo)
                    .withString("source", "cover_photo")
                    .navigate(null)
                activity.finish()
            }
            10 -> {
                val adapter = owner as JalsaZoSortAdapter
                val gift = item as Gift
                val context = adapter.context
                val bgFileId = gift.fileid
                val bgType = gift.background_type
                val dialog = BackgroundPreviewDialog()
                // The preview dialog gets the gift's file id and background type only through its
                // arguments bundle, under the keys bgFileId and bgType.
                val args = bundleOf(
                    kotlin.Pair("bgFileId", bgFileId),
                    kotlin.Pair("bgType", bgType)
                )
                dialog.setArguments(args)
                LiteEyeUtils.showDialogSafely(context, dialog)
            }
            11 -> {
                // The adapter cast only checks the type. Only the user is used, and their party
                // profile route opens by virtual_uid with no source.
                owner as party.dialog.HoldPartyDialog.HoldPartyAdapter
                val userInfo = item as UserInfo
                DeepLinkBuilder.buildUri("/party/user").withString("id", userInfo.virtual_uid).navigate(null)
            }
            12 -> {
                val frameAvatarView = owner as FrameAvatarView
                val member = item as PartyMember
                // The profile is opened from the avatar view's context, with source
                // "online_users".
                PartyProfileDialog.PartyProfileUtils.showProfile(
                    frameAvatarView.context,
                    member.user_info.virtual_uid,
                    "online_users",
                    true
                )
            }
            14 -> {
                val gift = owner as Gift
                val fragment = item as GiftDialog
                // A gift without banner_info does nothing. Otherwise banner_type picks how url is
                // opened, and a type not listed below also does nothing.
                val bannerInfo = gift.banner_info
                if (bannerInfo != null) {
                    val type = bannerInfo.banner_type
                    when(type) {
                        "native" -> {
                            val url = bannerInfo.url
                            // For native banners, url is first compared against three fixed route
                            // names; any other value is treated as a deep link.
                            when(url) {
                                "party/expensivePanel" -> {
                                    // This route stays inside the gift dialog and switches it to
                                    // send mode 2 for this gift.
                                    fragment.setSendMode(2, gift)
                                }
                                "party/joinMemberDialog" -> {
                                    val sp = fragment.roomState
                                    // The host gets a toast saying they need not join. A null
                                    // roomState counts as not being the host.
                                    if (sp != null && sp.isHostSelf()) {
                                        Toaster.show("Room owner do not need to join member group", 0, 7)
                                    } else {
                                        val session = PartyChatManager.getInstance().session
                                        // Users already in the group get the Flutter task page
                                        // with role "member" and the current party id, or an empty
                                        // id if the session has ended meanwhile. Everyone else
                                        // gets the join dialog.
                                        if (session != null && session.room.in_group) {
                                            val partyId = PartyChatManager.getInstance().session?.room?.getId() ?: ""
                                            FlutterHelper.openDialogFragment(
                                                ActivityHolder.getCurrentBaseActivity(),
                                                "/member-group-tasks",
                                                mapOf(
                                                    kotlin.Pair("role", "member"),
                                                    kotlin.Pair("partyId", partyId)
                                                )
                                            )
                                        }
                                        else {
                                            val context = fragment.getContext()
                                            val dialog = PartyMemberGroupDialog()
                                            LiteEyeUtils.showDialogSafely(context, dialog)
                                        }
                                    }
                                }
                                "party/suitDialog" -> {
                                    // In a party room the targets are all users on occupied mics,
                                    // skipping mics with no user info. Elsewhere the single target
                                    // user is used, if one is set.
                                    var notifyUserList = ArrayList<UserInfo>()
                                    val roomState = fragment.roomState
                                    val showPage = fragment.showPage
                                    // When showPage is "party" but roomState is null, neither
                                    // branch adds anyone, so the list stays empty and nothing
                                    // opens.
                                    if (showPage == "party" && roomState != null) {
                                        for (mic in roomState.getOccupiedMics()) {
                                            val userInfo = mic.userInfo
                                            if (userInfo != null) {
                                                notifyUserList.add(userInfo)
                                            }
                                        }
                                    }
                                    else if (showPage != "party") {
                                        fragment.targetUser?.let {
                                            notifyUserList.add(it)
                                        }
                                    }
                                    // The suit dialog opens only with at least one target,
                                    // preselected through defaultTargets. Its target_gift argument
                                    // is passed as an empty string.
                                    if (!notifyUserList.isEmpty()) {
                                        val context = view.getContext()
                                        val source = "outfit_tab"
                                        val suitGiftDialog = SuitGiftDialog()
                                        suitGiftDialog.setArguments(bundleOf(kotlin.Pair("target_gift", ""), kotlin.Pair("source", source), kotlin.Pair("showPage", showPage)))
                                        suitGiftDialog.defaultTargets = notifyUserList
                                        LiteEyeUtils.showDialogSafely(context, suitGiftDialog)
                                    }
                                }
                                else -> {
                                    val uri = bannerInfo.url
                                    val request = DeepLinkBuilder.buildUri(uri)
                                    val user = fragment.targetUser
                                    if (user != null) {
                                        val arguments = bundleOf(kotlin.Pair("target", user))
                                        // When a target user is set, they are added to the request
                                        // extras under "target" before navigating.
                                        request.extra.putAll(arguments)
                                    }
                                    request.navigate(null)
                                    // Among the native routes, only this fallback closes the gift
                                    // dialog; the three named routes above leave it open.
                                    fragment.dismissAllowingStateLoss()
                                }
                            }
                        }
                        "h5" -> {
                            // h5 opens url through the /browser route, h5_dialog shows it in a
                            // bottom web dialog sized by h5_height, and flutter opens it as a
                            // Flutter page with source gift_list.
                            DeepLinkBuilder.buildUri("/browser").withString("url", bannerInfo.url).navigate(null)
                        }
                        "h5_dialog" -> {
                            BasicWebBottomDialog.Launcher.launch(fragment.binding.getRoot().getContext(), bannerInfo.url, bannerInfo.h5_height, false)
                        }
                        "flutter" -> {
                            FlutterHelper.jumpTo(
                                ActivityHolder.getCurrentBaseActivity(),
                                bannerInfo.url,
                                mapOf(kotlin.Pair("source", "gift_list"))
                            )
                        }
                    }
                }
            }
            15 -> {
                val holder = owner as ItemReturnGiftReminderBinding
                val info = item as ReturnGiftInfo
                // The click event carries the party id, or an empty string when no session is
                // active, and the gift dialog then opens with the reminder's sendInfo.
                val gaEvent = GAEvent("click")
                gaEvent.setPageName("party_room")
                gaEvent.setPageElement("party_return_gift_reminder")
                gaEvent.setCampaign("party")
                val session = PartyChatManager.getInstance().session
                gaEvent.setPartyId(session?.room?.getId() ?: "")
                gaEvent.track()
                val sendInfo = info.sendInfo
                GiftDialog.show(holder.rootLayout.getContext(), sendInfo)
            }
            16 -> {
                val activity = owner as com.sylabex.party.search.PartyHomeSearchActivity
                val keyword = item as String
                // The keyword is filled in first, then the search button is clicked so its own
                // listener runs as if tapped, and finally the cursor is moved to the end of the
                // text.
                activity.binding.etSearch.setText(keyword)
                activity.binding.tvSearch.performClick()
                activity.binding.etSearch.setSelection(activity.binding.etSearch.getText().length)
            }
            17 -> {
                val miniAvatar = owner as PartyMiniAvatarView
                val status = item as MicStatus
                val session = PartyChatManager.getInstance().session
                // The profile opens only while a party session exists, with source "on_mic";
                // without a session the click is ignored.
                if (session != null) {
                    PartyProfileDialog.PartyProfileUtils.showProfile(miniAvatar.getContext(), status.userInfo.virtual_uid, "on_mic", true)
                }
            }
            19 -> {
                val fragment = owner as UserProfileFragment
                val viewModel = item as UserProfileViewModel
                UserProfileFragment.D(fragment, viewModel, view)
            }
            else -> {
                // Any kind not matched above, including 7 and 18, lands here. Such a click must
                // therefore carry a RemoveGroupMembersFragment and its view model.
                val fragment = owner as RemoveGroupMembersFragment
                val viewModel = item as RemoveGroupMembersViewModel
                RemoveGroupMembersFragment.G(fragment, viewModel, view)
            }
        }
    }
}
