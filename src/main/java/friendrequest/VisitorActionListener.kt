/*
 * Handles taps on a visitor row: opening the visitor's profile, starting a chat, or following. A
 * chat goes through a pet group when both users have pets and pets are enabled; otherwise it opens
 * a private conversation directly.
 */
package friendrequest

import android.content.Intent
import android.os.Bundle
import com.sylabex.OfoApp
import com.sylabex.bill.VisitorListNewBean
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.user.UserInformationActivity
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import ui.request.VisitorListAdapter
import app.config3.AppConfigProvider
import app.timeline.user.AiGroupIdHandler
import app.timeline.user.ConversationOpenErrorHandler
import app.timeline.user.PetGroupIdLambda
import app.timeline.user.UserViewModel
import home.viewmodel.OfoHomeModel

/**
 * 访客列表项操作回调 — 点击/聊天/关注操作。
 */
class VisitorActionListener(private val fragment: VisitorFragment) : VisitorListAdapter.VisitorActionListener {
    /**
     * Opens the profile from the application context, hence FLAG_ACTIVITY_NEW_TASK.
     */
    override fun onItemClick(item: VisitorListNewBean) {
        val intent = Intent().apply {
            putExtra("id", item.user_id)
            putExtra("source", "visitors")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        UserInformationActivity.Launcher.start(OfoApp.appContext, intent)
    }

    override fun onChatClick(item: VisitorListNewBean) {
        val petSetting = AppConfigProvider.getPetSetting()
        // All five conditions must hold: a pet setting exists, pet_selections is non-empty,
        // enable_pets is true, and both the current user and the visitor have pet_info.
        if (petSetting != null &&
            (AppConfigProvider.getPetSetting()!!.pet_selections?.isNotEmpty() == true) &&
            AppConfigProvider.getPetSetting()!!.enable_pets &&
            LoginModel.currentUser.pet_info != null &&
            item.user_info?.pet_info != null
        ) {
            fragment.showLoadingDialog()
            val viewModel: UserViewModel = fragment.contactViewModel
            val userInfo = item.user_info!!
            // 双方都有宠物时先获取宠物群组再进入会话
            viewModel.request(
                PetGroupIdLambda(viewModel, userInfo, null),
                AiGroupIdHandler(viewModel, userInfo),
                ConversationOpenErrorHandler(userInfo),
            )
            // Returning keeps the private-chat route below from also opening.
            return
        }

        OfoConversationActivity.pendingSource = "visitors"
        // When item.user_info is null, the target id passed on is null as well.
        RouteUtils.routeToConversationActivity(
            fragment.requireContext(),
            Conversation.ConversationType.PRIVATE,
            item.user_info?.gened_id,
            Bundle.EMPTY,
        )
    }

    override fun onFollowClick(item: VisitorListNewBean) {
        // A visitor without user_info is ignored before any loading dialog appears.
        val userInfo = item.user_info ?: return
        fragment.showLoadingDialog()
        val requestViewModel: OfoHomeModel = fragment.requestViewModel
        requestViewModel.sendCardAction(0, userInfo, "visitors", "visitor", 1)
    }
}
