/*
 * Routes clicks from many unrelated list items, dialogs and views through one listener: the type
 * code picks a branch, and each branch casts target and payload to the types it expects. A branch
 * may log a GAEvent click and open a party room deep link, forward the item to an adapter or
 * listener, open a profile, leave or detail dialog, post a thank-you chat message, or hand the
 * click to a static helper on the target's class. The listener holds only its three constructor
 * values.
 */
package app.chat.ui

import android.os.Bundle
import android.view.View
import ui.request.RequestListAdapter
import ui.request.VisitorListAdapter
import app.ui.DialogUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.bill.VisitorListNewBean
import com.sylabex.config.PetSelection
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.steps.StepPetFragment
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.PartyProfileEditActivity
import com.sylabex.party.activitynotice.ActivityNoticeDetailDialog
import com.sylabex.party.activitynotice.DetailMorePopup
import com.sylabex.party.activitynotice.JoinActivityAction
import com.sylabex.party.entity.ActivityDetailInfo
import com.sylabex.party.entity.PartyFollowUser
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.entity.SendGiftResult
import anim.ViewAnimator
import app.route.DeepLinkBuilder
import analytics.GAEvent
import io.rong.imkit.usermanage.adapter.GroupMembersAdapter
import io.rong.imkit.usermanage.friend.my.nikename.UpdateNickNameFragment
import io.rong.imkit.usermanage.friend.my.nikename.UpdateNickNameViewModel
import io.rong.imkit.usermanage.group.profile.GroupProfileFragment
import io.rong.imkit.usermanage.group.profile.GroupProfileViewModel
import io.rong.imlib.model.GroupMemberInfo
import kotlin.jvm.internal.Ref
import app.party.PartyChatManager
import app.party.PartySession
import app.party.PartyUserDetailFragment
import party.ui.PartyAdminPopup
import party.ui.PartyLeaveDialog
import app.avatar.FriendListAdapter
import party.viewmodel.PartyUserDetailModel
import party.vote.PartyVoteEditDialog
import app.charisma.HatChampionResultDialog
import app.party.user.MomentUserAdapter
import party.dialog.PartyProfileDialog

/**
 * type must match the pair passed in: each branch casts target and payload with an unchecked as,
 * so a wrong pairing throws ClassCastException on the click, not at construction.
 */
class ClickListener(val type: Int, val target: Any?, val payload: Any?) : View.OnClickListener {

override fun onClick(v: View) {
    when (type) {
        // Party card in the chat list: the event and the deep link carry the same room id,
        // first-mic user and recommendation reason, so the tracked click matches the room that
        // opens.
        0 -> {
            val room = target as EvbeRo
            val helper = payload as BaseViewHolder
            GAEvent("click").apply {
                setPageName("chat_list")
                setPageElement("chat_list_middle_avatar")
                setCampaign("party")
                putString("party_id", room.id)
                putString("participants_num", "${room.affiliations_count}")
                putString("reason", room.rec_reason)
                putString("other_user_id", room.first_mic_user_info?.user_id)
                // Unlike putString, putInt is called with the value first and the key second; here
                // the holder's current adapter position is logged as order.
                putInt(helper.absoluteAdapterPosition, "order")
            }.track2()
            DeepLinkBuilder
                .buildUri("/party/room")
                .putExtra("id", room.id)
                .putExtra("friend_uid", room.first_mic_user_info?.user_id)
                .putExtra("fromParam", "chat_list_middle_avatar")
                .putExtra("rec_tag", room.rec_reason)
                .putExtra("rec_source", room.rec_source)
                .start(null)
        }


        2 -> {
            val adapter = target as VisitorListAdapter
            adapter.listener.onItemClick((payload as VisitorListNewBean))
        }



        4 -> {
            val adapter = target as MomentUserAdapter
            val info = payload as UserInfo
            // When the adapter has no listener set, the click is dropped.
            val listener = adapter.listener
            listener?.onItemClick(info, "click")
        }


        5 -> {
            val activity = target as com.sylabex.party.PartyProfileEditActivity
            val info = payload as UserInfo
            app.party.profile.EditNameDialog.Launcher.start(activity, "bio", info)
        }

        6 -> {
            val fragment = target as PartyUserDetailFragment
            val info = payload as UserInfo
            PartyUserDetailModel.followUser(fragment.userViewModel, info.virtual_uid, false)
        }

        7 -> {
            val popup = target as PartyAdminPopup
            val data = payload as PartySession
            // The room id is read before the popup is dismissed, and the leave dialog is shown
            // through the popup's activity with force set to true in its arguments.
            val roomId = data.room.id
            val dialog = PartyLeaveDialog()
            val bundle = Bundle()
            bundle.putString("roomId", roomId)
            bundle.putBoolean("force", true)
            dialog.arguments = bundle
            DialogUtils.show(popup.activity, dialog)
            popup.dismiss()
        }


        8 -> {
            val dialog = target as com.sylabex.party.activitynotice.ActivityNoticeDetailDialog
            val info = payload as com.sylabex.party.entity.ActivityDetailInfo
            val action = com.sylabex.party.activitynotice.JoinActivityAction(dialog, info)
            // The popup takes the JoinActivityAction built for this dialog and its activity info,
            // and is anchored to the dialog's more icon.
            val popup = com.sylabex.party.activitynotice.DetailMorePopup(v.context, action)
            popup.showAtAnchor(dialog.binding.ivMore, 2, 4, 0, 0)
        }

        9 -> {
            val adapter = target as FriendListAdapter
            // notifyDataSetChanged redraws every row, so the row that lost the current user and
            // the one that gained it both refresh.
            adapter.currentUser = payload as UserInfo
            adapter.notifyDataSetChanged()
        }

        // Branches 10 to 12 all open the same profile dialog with the clicked user's virtual_uid
        // and true as the last argument; only where that uid lives in the payload differs.
        10 -> {
            val dialog = target as HatChampionResultDialog
            val user = payload as UserInfo

            val userId = user.virtual_uid
            PartyProfileDialog.PartyProfileUtils.showProfileWithAction(dialog.requireContext(), userId, true)
        }


        11 -> {
            val view = target as FrameAvatarView
            val data = payload as PartyFollowUser
            PartyProfileDialog.PartyProfileUtils.showProfileWithAction(view.context, data.user_info.virtual_uid, true)
        }

        12 -> {
            val view = target as FrameAvatarView
            val data = payload as PartyMember
            val userId = data.user_info.virtual_uid
            PartyProfileDialog.PartyProfileUtils.showProfileWithAction(view.context, userId, true)
        }

        13 -> {
            val gift = target as SendGiftResult
            val ref = payload as Ref.ObjectRef<*>
            GAEvent("click").apply {
                setPageName("party_room")
                setPageElement("return_thanks")
                setCampaign("party")
            }.track2()
            // hasShowThank is set and the button hidden before the session lookup, so both happen
            // even when no party session exists and no message is posted.
            gift.hasShowThank = true
            v.visibility = View.GONE

            // ref.element must hold a UserInfo; for nickname N and virtual_uid 42 the message is
            // "@(name:N,id:42) Thank you for your gift～".
            val nickname = (ref.element as UserInfo).nickname
            val userId = (ref.element as UserInfo).virtual_uid
            val message = "@(name:$nickname,id:$userId) Thank you for your gift～"

            PartyChatManager.getInstance().session?.createChatMessage(message, true)
        }


                // Chat list header avatar: tracks the user's new_party, mic state, follow relation
                // and position, then opens that party room; fromParam tells virtual identities
                // from real ones.
                14 -> {
            val info = target as UserInfo
            val helper = payload as BaseViewHolder
            GAEvent("click").apply {
                putString("page_name", "chat_list")
                putString("page_element", "chat_list_header_avatar")
                putString("other_user_id", info.user_id)
                putString("party_id", info.virtual_user_info.new_party)
                putBoolean("is_on_mic", info.virtual_user_info.on_mic)
                putInt(info.virtual_user_info.follow_relation, "follow_relation")
                putInt(helper.absoluteAdapterPosition, "order")
                putString("campaign", "party")
            }.track2()
            DeepLinkBuilder
                .buildUri("/party/room")
                .putExtra("id", info.virtual_user_info.new_party)
                .putExtra("friend_uid", info.user_id)
                .putExtra("fromParam", if (info.is_virtual) "chat_list_header_avatar" else "chat_list_header_real_identity")
                .putExtra("friend_uid", info.user_id)
                .start(null)
        }


        // Branches 16 and 17 and the default hand target, payload and the clicked view to static
        // methods on the target's own class; every type without a branch, such as 1, 3 or 15,
        // reaches the default.
        16 -> {
            GroupMembersAdapter.j(target as GroupMembersAdapter, payload as GroupMemberInfo, v)
        }

        17 -> {
            UpdateNickNameFragment.E(target as UpdateNickNameFragment, payload as UpdateNickNameViewModel, v)
        }

        else -> {
            GroupProfileFragment.K(target as GroupProfileFragment, payload as GroupProfileViewModel, v)
        }
    }
}
}
