/*
 * Handles the result of an accost request. It hides the loading indicator on the hosting activity
 * and picks a private or group conversation target from the bean. It then starts the conversation
 * screen in a new task with the bean attached, and finally lets the fragment run any pending
 * callback.
 */
package app.category.actions

import android.content.Intent
import com.sylabex.OfoApp
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.entity.AccostInfoBean
import io.rong.imlib.model.Conversation

/**
 * Opens the conversation that an accost started, a group chat if the bean has group info.
 */
class AccostResultHandler(val fragment: CategoryFilterFragment) : (AccostInfoBean) -> Unit {
    override fun invoke(accostInfoBean: AccostInfoBean) {
        var targetId: String?
        val conversationType: Conversation.ConversationType
        val hide = fragment.activity
        if (hide is BaseActivity) {
            hide.hideLoading()
        }
        // With no group info, the chat is private. A missing other_user_info gives an empty string
        // as the target id.
        if (accostInfoBean.group_info == null) {
            targetId = accostInfoBean.other_user_info?.gened_id ?: ""
            conversationType = Conversation.ConversationType.PRIVATE
        } else {
            val groupInfo = accostInfoBean.group_info
            conversationType = Conversation.ConversationType.GROUP
            targetId = groupInfo!!.group_id
        }
        // The source tag goes into a shared field on the activity class rather than into the
        // intent, and it is set before the start.
        OfoConversationActivity.pendingSource = "accost_unfriend"
        val context = OfoApp.appContext
        val intent = Intent(context, OfoConversationActivity::class.java).apply {
            putExtra("targetId", targetId)
            // The type is sent as the lowercased enum name, so GROUP is sent as "group".
            putExtra("ConversationType", conversationType.name.lowercase())
            putExtra("accostBean", accostInfoBean)
            putExtra("isFromAccost", true)
            // A new task is needed because the start goes through the application context.
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        // The pending callback runs after the start is requested, not after the screen opens.
        CategoryFilterFragment.invokeCallbackIfPending(fragment)
    }
}
