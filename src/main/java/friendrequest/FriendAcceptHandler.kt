/*
 * Handles the result of accepting a friend request. It takes the accepted UserInfo, hides the
 * host's loading state, builds one FirebaseMsgBean for the new friendship, and then picks how to
 * announce it. In grid mode it removes the user from the host's list, and shows a notification
 * only when request_pass_friend_card is 2. Outside grid mode, fake users stop there. Otherwise,
 * setting 1 opens the new-friend route or dialog, setting 2 shows a notification, and any other
 * value shows nothing.
 */
package friendrequest

import android.net.Uri
import androidx.core.os.bundleOf
import com.sylabex.ActivityHolder
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.UserInfo as RongUserInfo
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.util3.JsonUtils
import app.util3.NotificationRegistry
import app.route.DeepLinkBuilder
import com.didi.drouter.router.Request as RouteRequest
import app.inject.GetNewFriendDialog
import app.ui2.showFragment

internal class FriendAcceptHandler(
    private val host: FriendRequestFragment,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The cast is non-nullable, so a null or non-UserInfo value throws.
        val userInfo = value as UserInfo
        host.hideLoading()

        // Null nickname, country and country-name fields fall back to empty strings. Every display
        // path below receives this same bean.
        val event = FirebaseMsgBean(
            friend_user_id = userInfo.user_id,
            friend_nickname = userInfo.nickname ?: "",
            friend_age = userInfo.age.toString(),
            friend_country = userInfo.country ?: "",
            friend_country_name = userInfo.country_name ?: "",
            friend_photo = userInfo.avatar,
            type = "accept_request_be_friend",
            friend_gened_id = userInfo.gened_id,
            title = "You have new friends!",
            sub_title = userInfo.nickname + " be your friend",
            user_group = userInfo.user_group
        )

        // This branch returns before the fake check, so fake users are still removed in grid mode.
        if (host.isGridMode) {
            FriendRequestFragment.removeFromList(host, userInfo)
            if (AsrConfig.getInt("request_pass_friend_card", 0) == 2) {
                NotificationRegistry.show(event, AcceptFriendRequestAction(event))
            }
            return
        }

        if (userInfo.fake) return

        // Only the mode-1 branch reads this flag.
        val enableBigWindow = ConfigCache.getBoolean("enableBigWindowMessage", false)

        // Mode 1 shows the new-friend card, mode 2 a notification bubble
        if (AsrConfig.getInt("request_pass_friend_card", 0) == 1) {
            if (enableBigWindow) {
                (DeepLinkBuilder.build("/getNewFriend").putExtra("data", event) as RouteRequest).start(null)
                // The IM user is keyed by gened_id, not user_id, and carries the whole UserInfo as
                // JSON in extra.
                val user = RongUserInfo(
                    userInfo.gened_id,
                    userInfo.nickname,
                    Uri.parse(userInfo.avatar ?: "")
                )
                user.extra = JsonUtils.toJson2(userInfo)
                // Any exception from the cache refresh is swallowed, so the route already started
                // still counts as handled.
                try {
                    RongUserInfoManager.getInstance().refreshUserInfoCache(user)
                } catch (e: Exception) {
                }
                return
            }

            // With no current base activity, no dialog is shown.
            val activity = ActivityHolder.getCurrentBaseActivity()
            if (activity != null) {
                val dialog = GetNewFriendDialog()
                dialog.arguments = bundleOf("data" to event)
                showFragment(activity, dialog)
            }
            return
        }

        if (AsrConfig.getInt("request_pass_friend_card", 0) == 2) {
            NotificationRegistry.show(event, AcceptFriendRequestAction(event))
        }
    }
}
