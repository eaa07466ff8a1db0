/*
 * Handles a successful super like. It writes a log line, lowers the current user's remaining super
 * like count and marks the target user. It then publishes the enriched result to followLive, shows
 * a popup and tracks a "superlike_success" impression.
 */
package home.viewmodel

import com.blankj.utilcode.util.ActivityUtils
import android.text.TextUtils
import app.party.chat.SystemMessageSender
import app.util3.PopupNotificationUtil
import app.util3.write
import app.core2.ThreadUtils
import com.sylabex.app.R
import com.sylabex.ofo.business.home.superlike.SuperLikeSource
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.FollowResult
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.SuperLikeFireBaseBean
import unnamed.ViewUtils2

class SuperLikeSuccessHandler(
    private val userInfo: UserInfo,
    private val model: OfoHomeModel,
    private val source: SuperLikeSource,
    private val remind: Boolean,
    private val position: Int
) : (FollowResult) -> Unit {
    override fun invoke(result: FollowResult) {
        // Builds the log text "---superLike"; with these constant values both emptiness checks
        // pass, so write is always called.
        val messages = arrayOf("---superLike")
        val sb = StringBuilder()
        if (!TextUtils.isEmpty(messages[0])) {
            sb.append(messages[0])
        }
        val logMessage = sb.toString()
        if (!TextUtils.isEmpty("HeartBeat") && !TextUtils.isEmpty(logMessage)) {
            write(2, "HeartBeat", logMessage)
        }

        // The count is decremented on the current user and then saved with LoginModel.saveUser.
        val user = LoginModel.currentUser
        user.superlike_remaining_times--
        LoginModel.saveUser(user)
        // Marks the passed UserInfo instance itself, which is also the object attached to the
        // result below.
        userInfo.has_superlike = true
        // The result is filled with the user, source, message, remind flag and position before it
        // is published.
        val followLive = model.followLive
        result.userInfo = userInfo
        result.fromSource = source
        result.msg = "Super Like has been sent!"
        result.isRemind = remind
        result.position = position
        followLive.setValue(result)

        // Popup content: the avatar, the nickname (empty if null), the super_like_desc string
        // resource text and the user's gened_id; the last argument is true.
        val bean = SuperLikeFireBaseBean(
            userInfo.avatar,
            userInfo.nickname.orEmpty(),
            SystemMessageSender.getStringRes(R.string.super_like_desc),
            userInfo.gened_id,
            true
        )
        // The popup is not shown over the registration screen
        val activity = ActivityUtils.getTopActivity()
        if (activity != null && activity !is RegisterActivity) {
            ThreadUtils.runOnUiThread { PopupNotificationUtil.showSuperLike(activity, bean) }
        }

        ViewUtils2.newFromStrings(
            "impr",
            "page_name",
            "home",
            "page_element",
            "superlike_success"
        ).apply { putString("campaign", "social") }.track2()
    }
}
