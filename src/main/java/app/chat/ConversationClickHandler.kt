/*
 * Decides what a tap on a user's avatar in a conversation opens: a party room, the user's profile
 * screen or a party user page, with a view_picture event tracked whenever the profile opens. For
 * private chats, and group chats whose id contains love, the lookup first tries
 * PartyInfoUpdateChecker and opens its party room. Next it tries the IM kit's cached user info,
 * whose extra holds JSON, and opens the profile by the parsed user_id. Failing both, it opens the
 * profile keyed by the raw userId. Other conversations with a target id go through
 * VirtualUserInfoStore instead. The message, link and read-receipt callbacks return false.
 */
package app.chat

import analytics.GAEvent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.chat.birthday.PartyInfoUpdateChecker
import app.chat.ui.VirtualUserInfoStore
import app.route.DeepLinkBuilder
import app.ui2.ImageUrlUtils
import app.util3.JsonUtils
import app.util3.logMessage
import com.sylabex.OfoApp
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.user.UserInformationActivity
import io.rong.imkit.config.ConversationClickListener
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo

class ConversationClickHandler : ConversationClickListener {
    override fun onUserPortraitClick(
        context: Context,
        conversationType: Conversation.ConversationType?,
        userInfo: UserInfo?,
        targetId: String?
    ): Boolean {
        try {
            // Tapping one's own avatar returns false and leaves the tap to the kit.
            if (TextUtils.equals(
                    userInfo?.userId,
                    LoginModel.currentUser.gened_id
                )
            ) {
                return false
            }
            if (conversationType === Conversation.ConversationType.GROUP) {
                // In love groups these two fixed user ids also return false.
                if (targetId != null && targetId.contains("love")) {
                    if ((TextUtils.equals(userInfo?.userId, "123456")
                                || TextUtils.equals(userInfo?.userId, "234567"))
                    ) {
                        return false
                    }
                }
            }
            // && binds tighter than ||, so this reads PRIVATE || (GROUP && id contains love): a
            // PRIVATE chat with target abc qualifies, while a GROUP with target abc does not.
            if (conversationType === Conversation.ConversationType.PRIVATE
                || conversationType === Conversation.ConversationType.GROUP
                && targetId != null && targetId.contains("love")
            ) {
                //party info
                val info = PartyInfoUpdateChecker.getUserInfo(userInfo?.userId ?: "")
                // A null userId is looked up as an empty string; a hit counts only when new_party
                // is non-empty, and the tap then goes straight to that room.
                if (info != null && !TextUtils.isEmpty(info.new_party)) {
                    DeepLinkBuilder.buildUri("/party/room")
                        .putExtra("id", info.new_party)
                        .putExtra("from", 6)
                        .putExtra("fromParam", "im_real_identity")
                        .putExtra("friend_uid", info.user_id)
                        .start(null)
                    return true
                }

                //friend info
                val friendInfo = RongUserInfoManager
                    .getInstance().getUserInfo(userInfo?.userId)
                // extra is parsed with Gson into the app's own UserInfo; malformed JSON throws and
                // ends in the catch below without opening anything.
                if (friendInfo != null && !TextUtils.isEmpty(friendInfo.extra)) {
                    val extra = friendInfo.extra
                    val ofoUserInfo =
                        JsonUtils.GSON.fromJson(
                            extra,
                            com.sylabex.ofo.business.login.entity.UserInfo::class.java
                        )
                    val intent = Intent()
                    intent.putExtra("id", ofoUserInfo.user_id)
                    intent.putExtra("source", "im").putExtra("fromChat", true)
                    // Needed because the activity is started from the application context, not
                    // from an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    UserInformationActivity.start(OfoApp.getAppContext(), intent)
                    // The picture comes from the party info's first photo; with no party info or
                    // no photos, the event gets an empty picture_url.
                    val firstPic: String? = if (info != null && !info.photos.isEmpty())
                        info.photos[0]
                    else ""
                    val event = GAEvent("view_picture")
                    event.putString("action", "enter")
                    event.putString("source", "im")
                    // other_user_id is always sent empty; the tapped userId goes in
                    // other_gened_id.
                    event.putString("other_user_id", "")
                    event.putString("other_gened_id", userInfo?.userId)
                    event.putString(
                        "picture_url",
                        if (firstPic != null && firstPic.isNotEmpty()) ImageUrlUtils.buildImageUrlFromPath(
                            firstPic
                        ) else ""
                    )
                    event.track2()
                    return true
                }

                //friend info
                val intent = Intent()
                // Without cached extra, the raw IM userId is the only id known, so it is sent as
                // both gened_id and id.
                intent.putExtra("gened_id", userInfo?.userId)
                intent.putExtra("id", userInfo?.userId)
                intent.putExtra("source", "im").putExtra("fromChat", true)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                UserInformationActivity.start(OfoApp.getAppContext(), intent)

                val firstPic: String? = if (info != null && !info.photos.isEmpty())
                    info.photos[0] else ""
                val event = GAEvent("view_picture")
                event.putString("action", "enter")
                event.putString("source", "im")
                event.putString("other_user_id", "")
                event.putString("other_gened_id", userInfo?.userId)
                event.putString(
                    "picture_url",
                    if (firstPic != null && firstPic.isNotEmpty()) ImageUrlUtils.buildImageUrlFromPath(
                        firstPic
                    ) else ""
                )
                event.track2()
            } else if (targetId != null && targetId.isNotEmpty()) {
                //party info
                val info = VirtualUserInfoStore.getVirtualUserInfo(targetId)

                // Reached for any other conversation with a non-empty targetId; the lookup uses
                // the conversation's targetId, not the tapped userId. Without a match nothing
                // opens, yet the method still returns true.
                if (info != null) {
                    // A virtual user with a party goes to that room, passing real_uid as the
                    // friend; otherwise its party user page opens by virtual_uid.
                    if (!TextUtils.isEmpty(info?.new_party)) {
                        DeepLinkBuilder.buildUri("/party/room")
                            .putExtra("id", info.new_party)
                            .putExtra("from", 6)
                            .putExtra("fromParam", "im_avatar_identity")
                            .putExtra("friend_uid", info.real_uid)
                            .start(null)
                    } else {
                        DeepLinkBuilder.buildUri("/party/user")
                            .putExtra("id", info.virtual_uid)
                            .putExtra("source", "im")
                            .putExtra("fromChat", true)
                            .start(null)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure is only logged and then falls through to return true, so the tap is
            // still reported as handled.
            logMessage("OfoConversationClickListener", e.localizedMessage ?: "")
        }

        return true
    }

    override fun onUserPortraitLongClick(
        context: Context?,
        conversationType: Conversation.ConversationType?,
        userInfo: UserInfo?,
        targetId: String?
    ): Boolean {
        // Long press returns true only in groups whose targetId lacks love; private chats, love
        // groups and a null targetId give false.
        return conversationType === Conversation.ConversationType.GROUP && targetId != null && !targetId.contains(
            "love"
        )
    }

    override fun onMessageClick(context: Context?, view: View?, message: Message?): Boolean {
        return false
    }

    override fun onMessageLongClick(context: Context?, view: View?, message: Message?): Boolean {
        return false
    }

    override fun onMessageLinkClick(
        context: Context?,
        link: String?,
        message: Message?
    ): Boolean {
        return false
    }

    override fun onQuickReplyClick(context: Context?): Boolean {
        // Keeps the listener's inherited behaviour.
        return super.onQuickReplyClick(context)
    }

    override fun onReadReceiptStateClick(context: Context?, i18nMessage: Message?): Boolean {
        return false
    }
}
