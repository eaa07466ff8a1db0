/*
 * After the join-group request succeeds, marks the current session's room as in the group and
 * calls onInGroupChanged(true) on each session listener. It then posts a JoinGroupEvent and opens
 * the Flutter route for member group tasks with role member and the party id, or an empty id when
 * no session exists.
 */
package party.chat.handler

import app.party.JoinGroupEvent
import app.party.PartyChatManager
import com.sylabex.ActivityHolder
import com.sylabex.multiple.flutter.FlutterHelper
import org.greenrobot.eventbus.EventBus

internal object OpenMemberTasksAction : (Any) -> Unit {
    override fun invoke(it: Any) {
        PartyChatManager.getInstance().session?.room?.in_group = true
        PartyChatManager.getInstance().session?.listeners?.forEach { listener ->
            listener.onInGroupChanged(true)
        }

        EventBus.getDefault().post(JoinGroupEvent())
        FlutterHelper.openDialogFragment(
            ActivityHolder.getCurrentBaseActivity(),
            "/member-group-tasks",
            mapOf(
                "role" to "member",
                "partyId" to (PartyChatManager.getInstance().session?.room?.id ?: "")
            )
        )
    }
}
