package party.chat.handler

import app.party.JoinGroupEvent
import app.party.PartyManager
import com.sylabex.ActivityHolder
import com.sylabex.multiple.flutter.FlutterHelper
import org.greenrobot.eventbus.EventBus

/**
 * Runs after a join is accepted: marks the room joined, notifies listeners, posts JoinGroupEvent,
 * then opens member tasks.
 */
internal object OpenMemberTasksAction : (Any) -> Unit {
    override fun invoke(it: Any) {
        // With no session these updates are skipped, but the event and dialog still fire.
        PartyManager.getInstance().session?.room?.in_group = true
        PartyManager.getInstance().session?.listeners?.forEach { listener ->
            listener.onStateChanged(true)
        }

        EventBus.getDefault().post(JoinGroupEvent())
        FlutterHelper.openDialogFragment(
            ActivityHolder.getCurrentBaseActivity(),
            "/member-group-tasks",
            mapOf(
                "role" to "member",
                "partyId" to (PartyManager.getInstance().session?.room?.id ?: "")
            )
        )
    }
}
