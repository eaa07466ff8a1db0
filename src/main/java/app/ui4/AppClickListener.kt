/*
 * Serves many unrelated click actions from one listener class, with kind choosing the branch. In
 * each branch, first and second are cast to the types that branch expects, so a mismatched pair
 * fails with ClassCastException only when the view is clicked. Branches cover party invites,
 * conversation pinning, pet avatar cycling, overlay removal, adapter callbacks, dialogs, routing
 * and muting of remote audio. Many branches also send GAEvent analytics after acting.
 */
package app.ui4

import kotlinx.coroutines.GlobalScope
import analytics.GAEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import anim.ViewAnimator
import app.party.profile.AvatarChangeFragment
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.inmobi.media.a9_2
import com.inmobi.media.o8_2
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.VisitorListNewBean
import com.sylabex.config.PetSelection
import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.ofo.business.views.AuthenticationTipView
import com.sylabex.party.PartyProfileEditActivity
import com.sylabex.party.activitynotice.ActivityNoticeContactDialog
import com.sylabex.party.activitynotice.ActivityNoticeDialog
import com.sylabex.party.entity.ActivityNoticeInfo
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.third.voice.VoiceCallManager
import app.ui.binding.PagTextBinding
import app.ui.LiteEyeUtils
import event.MicStateEvent
import ui.request.RequestListAdapter
import ui.request.VisitorListAdapter
import party.gift2.PartyGiftDialog
import app.chat.ui.ChatMoreDialog
import app.chat.ui.EditPetFragment
import app.chat.ui.PinConversationCallback
import app.ui2.loadImage
import app.click.InviteFriendsFragment
import io.agora.rtc.RtcEngine
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation
import party.ui.AvatarUnderMicOnAction
import party.ui.ErrorToastHandlerC
import party.ui.NoShowOffMicCheckCallback
import party.ui.PartyAdminPopup
import party.ui.PartyBlockCoroutine
import app.network.launchInScope
import party.dialog.InviteFriendsDialog as PartyInviteFragment
import party.dialog.PartyProfileDialog
import party.dialog.RemoveMembersCheckDialog
import party.dialog.StartPartyDialog
import app.party.user.BlockUserListener as ProfileOpener
import app.party.PartyChatManager
import app.party.PartySession
import app.party.PartyTabFragment
import app.party.PartyUserDetailFragment
import app.route.DeepLinkBuilder
import com.didi.drouter.router.Request as RouteRequest
import app.selection.SexualGoalAdapter
import app.util3.MmkvStore
import app.hilt6.SuitGiftDialog
import party.chat.ArgIgnoringCallback
import app.party.chat.SystemMessageSender
import app.core2.TimeUtils
import app.dispatch2.ToastUtils
import party.viewmodel.MemberInviteResultConsumer
import party.viewmodel.PartyChatModel
import party.viewmodel.PartyInviteLambda

class AppClickListener(val kind: Int, val first: Any?, val second: Any?) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 forwards both objects and the clicked view to a static helper.
                a9_2.a(first as a9_2?, second as o8_2?, view)
            }
            1 -> {
                val adapter = first as InviteFriendsFragment.RealFriendsAdapter
                val member = second as PartyMember

                // Re-inviting is allowed one hour after the last invite
                val limitTs = member.invite_time + 3600
                // For example, an invite_time of 1000 gives a limit of 4600; clicks before now()
                // reaches 4600 do nothing, and no event is sent.
                if (limitTs <= TimeUtils.now()) {
                    adapter.viewModel.inviteMember(member, false)
                    val event = GAEvent("party_chat")
                    event.put("action", "invite_real_identity_friend")
                    event.put("other_user_id", member.user_info.real_uid)
                    event.put("other_virtual_uid", member.user_info.virtual_uid)
                    // The !! throws if no party session is active at click time.
                    val session = PartyChatManager.getInstance().session!!
                    event.put("party_id", session.room.id)
                    event.send()
                }
            }
            2 -> {
                val conversation = first as Conversation
                val moreDialog = second as ChatMoreDialog
                val callback = PinConversationCallback(conversation, moreDialog)
                val conversationCenter = IMCenter.getInstance()
                // Toggles pinning by passing the negation of isTop; the callback gets the
                // conversation and dialog to handle the result.
                conversationCenter.setConversationToTop(
                    conversation.conversationType,
                    conversation.targetId,
                    !conversation.isTop,
                    false,
                    callback
                )
                // Dismisses at once, without waiting for the pin callback.
                moreDialog.dismiss()
            }
            3 -> {
                val fragment = first as EditPetFragment
                val choosableList = second as List<*>
                fragment.trackClick("change")
                // Steps cyclically through the list: with three entries, index 2 becomes 3 and
                // wraps to 0; a negative index also resets to 0.
                fragment.selectedIndex++
                if (fragment.selectedIndex >= choosableList.size || fragment.selectedIndex < 0) {
                    fragment.selectedIndex = 0
                }
                // Every element must be a PetSelection, since its fileid becomes the new avatar.
                fragment.avatarUrl = (choosableList[fragment.selectedIndex] as PetSelection).fileid
                val binding = fragment.binding
                val ivPet = binding.ivPet
                loadImage(ivPet, fragment.avatarUrl)
            }
            4 -> {
                val group = first as ViewGroup
                val view = second as MaskView
                // Removes the mask overlay from its parent.
                group.removeView(view)
            }
            5 -> {
                val adapter = first as RequestListAdapter
                val userInfo = second as UserInfo
                // Passes the adapter's primaryAction and the user to the dispatcher.
                ProfileOpener.ClickDispatcher.dispatchClick(adapter.primaryAction, userInfo)
            }
            6 -> {
                val adapter = first as VisitorListAdapter
                val bean = second as VisitorListNewBean
                adapter.listener.onChatClick(bean)
                val event = GAEvent("click")
                event.put("page_name", "friend_request")
                // The event gets page_name directly, and the remaining key-value pairs go through
                // trackWith.
                androidx.exifinterface.media.TrackingHelpers.trackWith(event, "page_element", "visitors_chat", "campaign", "social")
            }
            7 -> {
                val adapter = first as SexualGoalAdapter
                val relationshipGoal = second as RelationshipGoal
                adapter.listener.onSexualGoalSelected(relationshipGoal)
            }
            8 -> {
                val callback = first as ArgIgnoringCallback
                val tagItem = second as TagItem
            }
            9 -> {
                val binding = first as PagTextBinding
                val tipView = second as AuthenticationTipView
                // The click effect plays even when no tip listener is set; a null listener is
                // simply skipped.
                ViewAnimator.playClickEffect(binding.text)
                tipView.onTipClickListener?.invoke()
            }
            10 -> {
                val fragment = first as PartyTabFragment
                val view = second as TextView
                // A party can only be started while no voice call is active; otherwise a toast
                // explains why.
                if (VoiceCallManager.getInstance().isIdle()) {
                    LiteEyeUtils.showDialogSafely(fragment.requireContext(), StartPartyDialog(null, null))

                    val event = GAEvent("click")
                    event.put("page_name", "party_list")
                    androidx.exifinterface.media.TrackingHelpers.trackWith(event, "page_element", "create_party", "campaign", "party")
                } else {
                    ToastUtils.show(view.context, OfoApp.AppHelper.getAppContext().getString(R.string.currently_in_voice_call))
                }
            }
            11 -> {
                val userInfo = first as UserInfo
                val activity = second as PartyProfileEditActivity
                // Only the logged-in user's own profile opens the avatar change dialog.
                if (LoginModel.isCurrentUser(userInfo.virtual_uid)) {
                    LiteEyeUtils.showDialogSafely(activity, AvatarChangeFragment())
                }
            }
            12 -> {
                val fragment = first as PartyUserDetailFragment
                val userInfo = second as UserInfo
                val context = fragment.context
                // A null context, as when the fragment is detached, skips opening the page.
                if (context != null) {
                    PartyProfileDialog.PartyProfileUtils.openCharismaLevelPage(context, userInfo.virtual_uid)
                }
            }
            13 -> {
                val session = first as PartySession
                val popup = second as PartyAdminPopup

                // The update carries party_id plus the new open_avatar_under_mic value.
                val update = HashMap<String, Any>()
                update["party_id"] = session.room.id
                val extInfo = session.room.ext_info
                // This toggles the setting. When it is on, it gets switched off, and a null
                // ext_info counts as off.
                if (extInfo != null && extInfo.open_avatar_under_mic) {
                    update["open_avatar_under_mic"] = false
                    // When the stored flag is true the update is applied directly; otherwise a
                    // confirm dialog opens and NoShowOffMicCheckCallback receives the same update
                    // and session.
                    if (MmkvStore.getVirtualUserBoolean("sp_key_no_show_off_mic_check", false)) {
                        PartyAdminPopup.updateSettings(update, session)
                    } else {
                        RemoveMembersCheckDialog.Launcher.showWithDefaults(popup.ownerContext, SystemMessageSender.getStringRes(R.string.sure_to_block_the_off),
                            SystemMessageSender.getStringRes(R.string.if_you_block_it_off_mic), SystemMessageSender.getStringRes(R.string.don_show_me_next_time),
                            SystemMessageSender.getStringRes(R.string.cancel), SystemMessageSender.getStringRes(R.string.confirm),
                            NoShowOffMicCheckCallback(popup, update, session))
                    }
                } else {
                    update["open_avatar_under_mic"] = true

                    val event = GAEvent("click")
                    event.setPageName("party_room")
                    event.setPageElement("unblock_emoji")
                    event.setCampaign("party")
                    event.send()

                    // Turning the setting on needs no confirmation, and the request runs in
                    // GlobalScope, so it outlives the popup.
                    launchInScope(
                        GlobalScope,
                        PartyBlockCoroutine(update, null), AvatarUnderMicOnAction(session),
                        ErrorToastHandlerC
                    )
                }
                // Dismissed in both branches, before the dialog or request finishes.
                popup.dismiss()
            }
            14 -> {
                first as ActivityNoticeDialog.ActivityNoticeAdapter
                val info = second as ActivityNoticeInfo
                // The share row picks the friend first; the contact dialog opens the share.
                ActivityNoticeContactDialog.ContactDialogLauncher.show(view.context, info, "activity_notice_list")
            }
            15 -> {
                val adapter = first as PartyInviteFragment.PartyInviteRealAdapter
                val member = second as PartyMember
                // Re-inviting is allowed one hour after the last invite
                val limitTs = member.invite_time + 3600
                // Same one-hour rule as kind 1, but the invite goes through launchRequest with a
                // consumer for the result.
                if (limitTs <= TimeUtils.now()) {
                    val viewModel = adapter.viewModel
                    viewModel.launchRequest(PartyInviteLambda(false, member, viewModel, null), MemberInviteResultConsumer(viewModel, member), null)

                    val event = GAEvent("party_chat")
                    event.put("action", "invite_real_identity_friend")
                    event.put("other_user_id", member.user_info.real_uid)
                    event.put("other_virtual_uid", member.user_info.virtual_uid)
                    val session = PartyChatManager.getInstance().session!!
                    event.put("party_id", session.room.id)
                    event.send()
                }
            }
            16 -> {
                val fragment = first as PartyGiftDialog
                val result = second as SendGiftResult
                // Opens the profile for result.user_id with the flag set to true.
                PartyProfileDialog.PartyProfileUtils.showProfileWithAction(fragment.requireContext(), result.user_id, true)
            }
            17 -> {
                val dialog = first as SuitGiftDialog
                val holder = second as BaseViewHolder

                val binding = dialog.binding
                // Moves the banner pager to the clicked holder's absolute position.
                binding.bannerRights.viewPager2.setCurrentItem(holder.absoluteAdapterPosition)
            }
            18 -> {
                val userInfo = first as UserInfo
                val source = second as String
                // If lover_info or married_user_info is null, the id extra is null.
                val route = DeepLinkBuilder.buildUri("/party/user")
                ((route.putExtra("id", userInfo.lover_info?.married_user_info?.virtual_uid) as RouteRequest)
                    .putExtra("source", source) as RouteRequest).start(null)
            }
            else -> {
                val session = first as PartySession
                val chatModel = second as PartyChatModel
                val event = GAEvent("click")
                event.put("page_name", "party_room")
                // The element is picked from session.rtc.skipRemoteMute as it stood before this
                // click.
                androidx.exifinterface.media.TrackingHelpers.trackWith(event, "page_element", if (session.rtc.skipRemoteMute) "unmute" else "mute", "campaign",
                    "party")
                val voiceManager = chatModel.partyManager.voiceManager
                // The new state is the opposite of the stored flag: false gives mute true,
                // silencing all remote streams.
                val mute = !voiceManager.skipRemoteMute
                val rtcEngine: RtcEngine? = voiceManager.engine
                // The flag is stored only when an engine exists and the call returns 0.
                if (rtcEngine != null && rtcEngine.muteAllRemoteAudioStreams(mute) == 0) {
                    voiceManager.skipRemoteMute = mute
                    val current = PartyChatManager.getInstance().session
                    if (current != null && !mute) {
                        // Keep individually muted speakers muted after unmuting everyone
                        for (status in current.state.micList as ArrayList<MicStatus?>) {
                            // Only occupied mics flagged isRemoteMute are muted again, and each
                            // success posts its own MicStateEvent(0).
                            if (status != null && status.userInfo != null && status.isRemoteMute) {
                                val engine: RtcEngine? = voiceManager.engine
                                if (engine != null && engine.muteRemoteAudioStream(status.uid, true) == 0) {
                                    status.isRemoteMute = true
                                    org.greenrobot.eventbus.EventBus.getDefault().post(MicStateEvent(0))
                                }
                            }
                        }
                    }
                }
                // Set whatever the engine returned, so observers see the requested state.
                chatModel.ownerState.value = mute
            }
        }
    }
}
