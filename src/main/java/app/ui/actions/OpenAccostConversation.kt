/*
 * Handles the result of an accost request by hiding the loading indicator and opening the
 * conversation screen in a new task. The target is the other user's generated id, or the group id
 * when the result has group info.
 */
package app.ui.actions

import android.content.Intent
import com.sylabex.OfoApp
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.entity.AccostInfoBean
import io.rong.imlib.model.Conversation
import java.util.Locale

internal class OpenAccostConversation(private val viewModel: UserInfoDialog) : (AccostInfoBean?) -> Unit {
    override fun invoke(accost: AccostInfoBean?) {
        (viewModel.activity as? BaseActivity)?.hideLoading()
        // A null result throws here, after the loading indicator has already been hidden.
        accost!!
        OfoConversationActivity.pendingSource = "accost_unfriend"
        // Without other user info the target id is an empty string.
        var targetId = accost.other_user_info?.gened_id ?: ""
        var conversationType = Conversation.ConversationType.PRIVATE
        accost.group_info?.let {
            conversationType = Conversation.ConversationType.GROUP
            targetId = it.group_id
        }

        val context = OfoApp.getAppContext()
        val intent = Intent(OfoApp.getAppContext(), OfoConversationActivity::class.java)
            .also {
                it.putExtra("targetId", targetId)
                // The type is passed as its lowercase name, for example "private" or "group".
                it.putExtra("ConversationType", conversationType.name.lowercase(Locale.getDefault()))
                it.putExtra("accostBean", accost)
                it.putExtra("isFromAccost", true)
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an activity.
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

        context.startActivity(intent)
    }
}
