package friendrequest

import android.os.Bundle
import androidx.fragment.app.Fragment
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

/**
 * Opens the private chat with the app's official account (gened_id "135461", the id the chat
 * list and message listener treat as the official conversation) from [host]'s activity.
 * [extras] goes to the conversation screen (empty when null). The two flags' meaning is shown by
 * no caller (the only one passes false, false), so they change nothing.
 */
@Suppress("UNUSED_PARAMETER")
fun keepCustomerServiceChat(host: Fragment, flag1: Boolean, extras: Bundle?, flag2: Boolean) {
    val activity = host.activity ?: return
    RouteUtils.routeToConversationActivity(
        activity,
        Conversation.ConversationType.PRIVATE,
        "135461",
        extras ?: Bundle.EMPTY
    )
}
