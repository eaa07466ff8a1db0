/*
 * Opens the chat screen for an accost result. The conversation defaults to private with the other
 * user's gened_id, or an empty id when that user info is absent. It switches to a group with its
 * group_id whenever group_info is present.
 */
package friendrequest

import android.content.Intent
import com.sylabex.OfoApp
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.entity.AccostInfoBean
import io.rong.imlib.model.Conversation
import java.util.Locale

class OpenAccostChatCallback(
    private val fragment: MyLikesFragment
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val bean = value as AccostInfoBean?
        fragment.hideLoading()
        // hideLoading runs before this null check, so a null bean still clears the loading state
        // and then throws.
        bean!!
        var conversationType = Conversation.ConversationType.PRIVATE
        val otherUserInfo = bean.other_user_info
        var targetId: String? = if (otherUserInfo != null) otherUserInfo.gened_id else ""
        val groupInfo = bean.group_info
        if (groupInfo != null) {
            conversationType = Conversation.ConversationType.GROUP
            targetId = groupInfo.group_id
        }
        OfoConversationActivity.pendingSource = "accost_unfriend"
        val intent = Intent(OfoApp.getAppContext(), OfoConversationActivity::class.java).apply {
            putExtra("targetId", targetId)
            // The enum name is lowercased; for example, GROUP becomes "group".
            putExtra("ConversationType", conversationType.name.lowercase(Locale.getDefault()))
            putExtra("accostBean", bean)
            putExtra("isFromAccost", true)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        OfoApp.getAppContext().startActivity(intent)
    }
}
