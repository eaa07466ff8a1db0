/*
 * Opens a chat when a contact item is clicked. If pets are enabled with a non-empty selection, and
 * both the current user and the item have pet info, it shows loading and asks the view model for a
 * group through three handlers. In every other case it opens a private conversation directly,
 * keyed by the item's gened_id.
 */
package app.userlist

import android.os.Bundle
import app.config3.AppConfigProvider
import app.party.user.BlockUserListener
import app.timeline.user.AiGroupIdHandler
import app.timeline.user.ConversationOpenErrorHandler
import app.timeline.user.PetGroupIdLambda
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

// 关于开始 im
class ChatOpener(val fragment: ContactListFragment) : BlockUserListener {

    override fun onItemClick(item: UserInfo, type: String) {
        val petSetting = AppConfigProvider.getPetSetting()
        // Every condition must hold for the pet group path. A null setting, null or empty
        // selections, disabled pets or missing pet info on either side all fall back to private
        // chat.
        if (petSetting != null &&
            petSetting.pet_selections != null &&
            petSetting.pet_selections!!.isNotEmpty() &&
            petSetting.enable_pets &&
            LoginModel.currentUser.pet_info != null &&
            item.pet_info != null
        ) {
            fragment.showLoading()
            val viewModel = fragment.viewModel
            // Loading is shown here and must be hidden by whichever handler receives the result.
            viewModel.launchRequest(
                PetGroupIdLambda(viewModel, item, null),
                AiGroupIdHandler(viewModel, item),
                ConversationOpenErrorHandler(item)
            )
        } else {
            // Tags the source before routing, in the same way as the group path.
            OfoConversationActivity.pendingSource = "contact"
            RouteUtils.routeToConversationActivity(
                fragment.requireContext(),
                Conversation.ConversationType.PRIVATE,
                item.gened_id,
                Bundle.EMPTY
            )
        }
    }
}
