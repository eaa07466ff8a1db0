/*
 * Handles the action of an in-app notification dialog by opening what the notification bean points
 * to. An "im" notification opens a private conversation from the top activity. Any other
 * notification is routed by the path of its route URI to the main or requests screen, a Flutter
 * likes page, a private or group conversation, or a user profile. Activities started from the
 * application context carry FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from
 * outside an activity. Unknown paths, missing ids and any exception lead to no navigation.
 */
package app.push2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.multiple.flutter.FlutterCons
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.home.request.RequestActivity
import com.sylabex.ofo.business.home.request.RequestNewActivity
import com.sylabex.ofo.business.login.entity.NotificationCapabilityBean
import com.sylabex.ofo.business.user.UserInformationActivity
import abtest.ABTestPack
import app.util3.NotificationDialog
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

/**
 * onAction: opens what the notification points to, either an IM conversation
 * or the page given by the path of its route.
 */
class NotificationClickHandler(private val bean: NotificationCapabilityBean) : NotificationDialog.Listener {
    override fun onAction() {
        if (TextUtils.equals("im", bean.notification_type)) {
            // Set before routing so the conversation screen can read where the user came from.
            OfoConversationActivity.pendingSource = bean.source
            val activity =
                com.blankj.utilcode.util.ActivityUtils.getTopActivity()
            // If there is no top activity, nothing is opened, and the route branch below is
            // skipped anyway because of the return.
            activity?.let {
                RouteUtils.routeToConversationActivity(
                    activity,
                    Conversation.ConversationType.PRIVATE,
                    bean.gened_id,
                    Bundle().apply {
                        putInt("showState", 2)
                    })
            }
            return
        }

        // Any exception from parsing the route or starting an activity is caught and ignored, so
        // the tap then has no further effect.
        try {
            val uri = Uri.parse(bean.route)
            if (uri?.path != null) {
                when (uri.path) {
                    "/main" -> {
                        val friendRequestValue = uri.getQueryParameter("friend_request")
                        val pageValue = uri.getQueryParameter("page")
                        // Only the exact value "1" opens the requests screen. The AB flags pick
                        // the newer requests activity when either flag is on.
                        if (TextUtils.equals("1", friendRequestValue)) {
                            ABTestPack.getBoolean("convert_requests_into_chats", false)
                            val claz =
                                if (ABTestPack.isNewFdsCtr() || ABTestPack.isMyLikesTabEnabled()) RequestNewActivity::class.java else RequestActivity::class.java
                            OfoApp.getAppContext().startActivity(Intent(OfoApp.getAppContext(), claz).apply {
                                putExtra("page", pageValue)
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            })

                        } else {
                            OfoApp.getAppContext().startActivity(Intent(OfoApp.getAppContext(), MainActivity::class.java).apply {
                                // The page query value is forwarded even when it is absent, in
                                // which case the extra is null.
                                putExtra("page", pageValue)
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            })
                        }
                    }
                    "/party/like_details" -> {
                        FlutterHelper.jumpTo(ActivityHolder.getCurrentBaseActivity(), FlutterCons.Route.LIKE_PAGE)
                    }
                    "/chat/room" -> {
                        val genedId = bean.gened_id
                        // A null id makes the left side null, which is not equal to false, and an
                        // empty id gives true, so only a non-empty id opens the chat.
                        if (genedId?.isNullOrEmpty() == false) {
                            OfoApp.getAppContext().startActivity(Intent(
                                OfoApp.getAppContext(),
                                OfoConversationActivity::class.java
                            ).apply {
                                putExtra("from", "notificationClick")
                                putExtra("targetId", genedId)
                                // The conversation type is passed as the lowercased enum name, for
                                // example "private" here and "group" in the group branch.
                                putExtra("ConversationType", Conversation.ConversationType.PRIVATE.name.lowercase())
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            })
                        }
                    }
                    "/chat/groupRoom" -> {
                        // Group rooms are keyed by group_id, not by gened_id.
                        val genedId = bean.group_id
                        if (genedId?.isNullOrEmpty() == false) {
                            OfoApp.getAppContext().startActivity(Intent(
                                OfoApp.getAppContext(),
                                OfoConversationActivity::class.java
                            ).apply {
                                putExtra("from", "notificationClick")
                                putExtra("targetId", genedId)
                                putExtra("ConversationType", Conversation.ConversationType.GROUP.name.lowercase())
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            })
                        }
                    }
                    "/user/profile" -> {
                        val isRequestValue = uri.getQueryParameter("friend_request")
                        val userId = bean.user_id
                        if (userId?.isNullOrEmpty() == false) {
                            val intent = Intent()
                            intent.putExtra("id", userId)
                            intent.putExtra("source", bean.source)
                            // True only when the friend_request query value is exactly "1".
                            intent.putExtra("request", TextUtils.equals("1", isRequestValue))
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            UserInformationActivity.start(OfoApp.getAppContext(), intent)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
