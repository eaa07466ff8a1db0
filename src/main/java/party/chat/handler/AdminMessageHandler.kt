/*
 * Handles admin and group-membership system messages. A message whose party_id names another room
 * is dropped. An invitation opens a confirmation dialog on the current activity, and a rejection
 * shows a message built from the nickname of the user who rejected it. set_admin and the two
 * unset_admin types are registered but have no branch in the when.
 */
package party.chat.handler

import android.text.TextUtils
import app.base.third.ConfirmDialogFragment
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import app.party.chat.SystemMessageSender
import app.ui2.ImageUrlUtils
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.party.entity.AdminMessage
import java.lang.reflect.Type

class AdminMessageHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> = listOf(
        "invite_to_admin",
        "reject_to_be_admin",
        "invite_join_group",
        "reject_join_group",
        "set_admin",
        "unset_admin_by_host",
        "unset_admin_by_self"
    )

    /**
     * The wrapper's rawData is cast to this type below.
     */
    override fun getPayloadType(): Type = AdminMessage::class.java

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        val type = wrapper.type
        // If the payload is null or its party_id is empty, the room check is skipped and the
        // message is handled for whatever room is current.
        val msg = wrapper.rawData as AdminMessage?
        if (msg != null && !TextUtils.isEmpty(msg.party_id) && !TextUtils.equals(
                session.room.id,
                msg.party_id
            )
        ) {
            return
        }
        when (type) {
            "invite_to_admin" -> {
                // No dialog opens if the user is already admin or if no activity is on screen to
                // host it.
                if (session.isAdminSelf || ActivityHolder.getCurrentBaseActivity() == null) {
                    return
                }
                // AdminInviteCallback sends the accept or reject request that matches the user's
                // choice.
                ConfirmDialogFragment.showDefaultGravity(ActivityHolder.getCurrentBaseActivity()!!, "", "The room owner invites you to become the admin", "Cancel", "I accept", false, AdminInviteCallback(session));
            }
            "reject_join_group" -> {
                // The nickname is null when the payload or its user_info is missing, and it is
                // passed on as it is.
                val message = SystemMessageSender.getStringRes(R.string.party_refuse_member_invite, msg?.user_info?.nickname)
                ImageUrlUtils.showMessage(message, 0, 7)
            }
            "invite_join_group" -> {
                // Skipped if the room's in_group flag is already set or if no activity exists.
                if (session.room.in_group || ActivityHolder.getCurrentBaseActivity() == null) {
                    return
                }
                ConfirmDialogFragment.showDefaultGravity(ActivityHolder.getCurrentBaseActivity()!!, "Member Invitation", "The room owner invites you to be a room member for free", "Cancel", "Confirm", false, AdminConfirmListener(session));
            }
            "reject_to_be_admin" -> {
                val message = SystemMessageSender.getStringRes(R.string.party_refuse_admin_invite, msg?.user_info?.nickname)
                ImageUrlUtils.showMessage(message, 0, 7)
            }
        }
    }
}
