/*
 * Handles the result of a friend request sent from the profile screen. It hides loading and posts
 * the result on the default event bus. When the pair's second value is true and the shown user is
 * not marked fake, it announces the new friend in a way chosen by remote config. After that it
 * drops the head of the activity's candidate queue, binds and loads the next candidate if one is
 * left, and asks for more candidates once two or fewer remain.
 */
package app.ui.actions

import android.net.Uri
import android.view.View
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.inject.GetNewFriendDialog
import app.route.DeepLinkBuilder
import app.ui2.showFragment
import app.user.progress.firstPhotoUrl
import app.util3.JsonUtils
import app.util3.NotificationRegistry
import com.sylabex.ActivityHolder
import com.sylabex.ofo.business.UserInfoPairHolder
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.business.login.entity.RequestGroupInfo
import com.sylabex.ofo.business.user.UserInformationActivity
import io.rong.imkit.userinfo.RongUserInfoManager
import unnamed.ViewUtils2

class FriendRequestHandler(val activity: UserInformationActivity) : (Pair<*, Boolean>?) -> Unit {
    override fun invoke(value: Pair<*, Boolean>?) {
        val activity = activity
        activity.hideLoading()
        val bus = org.greenrobot.eventbus.EventBus.getDefault()
        // The cast checks only that the value is a Pair, not the types of its elements, and
        // value!! requires a non-null result.
        @Suppress("UNCHECKED_CAST")
        bus.post(UserInfoPairHolder(value!! as Pair<com.sylabex.ofo.business.login.entity.UserInfo, Boolean>))
        // Only a true second value leads to an announcement; the queue handling after this block
        // runs either way.
        if (value.second) {
            val userInfo = activity.userInfo
            if (userInfo != null && !userInfo.fake) {
                // A config value of 1 shows a page or dialog and 2 registers a notification; any
                // other value, including the default 0, skips the announcement.
                if (AsrConfig.getInt("request_pass_friend_card", 0) == 1 || AsrConfig.getInt("request_pass_friend_card", 0) == 2) {
                    // The bean holds everything the announcement needs: a missing nickname,
                    // country or country name becomes an empty string, and age is sent as text.
                    val bean = FirebaseMsgBean(
                        friend_user_id = userInfo.user_id,
                        friend_nickname = userInfo.nickname ?: "",
                        friend_age = userInfo.age.toString(),
                        friend_country = userInfo.country ?: "",
                        friend_country_name = userInfo.country_name ?: "",
                        friend_gened_id = userInfo.gened_id,
                        type = "accept_request_be_friend",
                        user_group = RequestGroupInfo(activity.groupId, true),
                        title = "You have new friends!",
                        sub_title = (userInfo.nickname ?: "") + " be your friend",
                        friend_photo = userInfo.avatar,
                        localPhotos = userInfo.photos,
                        tags = userInfo.tags,
                        onlineStatus = userInfo.online_status,
                        zodiacIndex = userInfo.zodiac_index,
                        )
                    // This flag picks between a deep-linked page, when true, and a dialog over the
                    // current activity, when false.
                    val enable = ConfigCache.getBoolean("enableBigWindowMessage", false)
                    if (AsrConfig.getInt("request_pass_friend_card", 0) == 1) {
                        if (enable) {
                            // Popup type 0 opens /getNewFriend, 1 to 5 open /getNewFriend1 and 6
                            // opens /getNewFriend2; any other value opens nothing, but the cache
                            // refresh below still runs.
                            when (AsrConfig.getInt("be_friend_popup_type", 0)) {
                                0 -> DeepLinkBuilder.buildUri("/getNewFriend").putExtra("data", bean).start(null)
                                1, 2, 3, 4, 5 -> {
                                    DeepLinkBuilder.buildUri("/getNewFriend1").putExtra("data", bean).start(null)
                                }
                                6 -> {
                                    DeepLinkBuilder.buildUri("/getNewFriend2").putExtra("data", bean).start(null)
                                }
                            }
                            // The chat SDK's cached profile for the friend is keyed by gened_id
                            // and stores the whole serialized result pair as extra; a null avatar
                            // is parsed as an empty string.
                            val userInfo1 = io.rong.imlib.model.UserInfo(userInfo.gened_id, userInfo.nickname, Uri.parse(userInfo.avatar ?: ""))
                            userInfo1.extra = JsonUtils.toJson(value)
                            // Any exception from the cache refresh is dropped, so the queue
                            // handling below still happens.
                            try {
                                RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo1)
                            } catch (_: Exception) {
                            }
                        } else {
                            // Without a current base activity the dialog is not shown.
                            val lastActivity = ActivityHolder.getCurrentBaseActivity()
                            if (lastActivity != null) {
                                val dialog = GetNewFriendDialog()
                                dialog.arguments = androidx.core.os.bundleOf(Pair("data", bean))
                                showFragment(lastActivity, dialog)
                            }
                        }
                    } else if (AsrConfig.getInt("request_pass_friend_card", 0) == 2) {
                        // Mode 2 passes the bean, with an AcceptFriendRouteCallback built from the
                        // activity and the bean, to NotificationRegistry.register.
                        NotificationRegistry.register(bean, AcceptFriendRouteCallback(activity, bean))
                    }
                }
            }
        }
        // Removes the candidate just acted on; takeIf skips the call on an empty list, where
        // removeFirst would throw.
        activity.candidates.takeIf {it.isNotEmpty()}?.removeFirst()
        // UserInfoLoadHandler reports activity.source in its view_picture event, so clearing it
        // here keeps the next load from reusing the old value.
        activity.source = ""
        if (activity.candidates.isNotEmpty()) {
            activity.run {
                // The new head becomes the shown user, and chatStarted is set, which
                // GroupInfoRefreshHandler checks before it decides to finish the activity.
                userInfo = candidates[0]
                chatStarted = true
                bindUserInfo(userInfo!!)
                loadUserProfile(userInfo!!.user_id)
                // The report button and the home-view call are skipped for the signed-in user and
                // for the one fixed gened_id.
                if (userInfo!!.user_id != LoginModel.currentUser.user_id && userInfo!!.gened_id != "135461") {
                    binding.rootLayout.report.visibility = View.VISIBLE
                    userInfoViewModel.viewHome(userInfo!!.user_id)
                } else {
                    binding.rootLayout.report.visibility = View.GONE
                }
            }
            // Logs entering the next candidate's picture with source next_view_picture, using the
            // candidate bound above.
            ViewUtils2.newFromStrings("view_picture", "action", "enter", "source", "next_view_picture").run {
                putString("other_user_id", activity.userInfo!!.user_id)
                putString("picture_url", activity.userInfo!!.firstPhotoUrl)
                track2()
            }
        }
        // Refill rule: with two or fewer candidates left, including none, more are requested. For
        // example, five candidates before this call leave four, so no refresh.
        if (activity.candidates.size <= 2) {
            UserInformationActivity.refreshUserInfo(activity)
        }
    }
}
