/*
 * Handles taps on the chat list's rows and avatars for the IM kit's conversation list. A row click
 * records the referrer and source in static fields of ChatListFragment and
 * OfoConversationActivity, tracks group and birthday-tip events, then returns false so the click
 * is left unconsumed. A row long click covers the whole window with a transparent MaskView that
 * has a cut-out around the row, and shows a ChatActionMenu beside it; tapping the mask removes it.
 * An avatar click opens a party room, a profile page or a virtual user page, chosen by
 * conversation type, cached party data and the user info the kit holds.
 */
package app.chat

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.GAEvent
import app.chat.ui.ChatListFragment
import app.chat.ui.VirtualUserInfoStore
import app.base.ext.ScreenUtils as DensityUtils
import app.base.ext.ScreenUtils
import app.ui2.ImageUrlUtils
import app.chat.birthday.PartyInfoUpdateChecker
import app.chat.popup.ChatActionMenu
import app.route.DeepLinkBuilder
import app.ui.shadow.ShadowDrawable
import unnamed.EventFactory as ViewUtils
import app.util3.AppUtils
import app.util3.JsonUtils
import com.sylabex.OfoApp
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.message.BirthdayTipMessage
import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.UserInformationActivity
import io.rong.imkit.config.ConversationListBehaviorListener
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Conversation

class ConversationBehaviorListener : ConversationListBehaviorListener {
    override fun onConversationClick(context: Context?, view: View?, conversation: BaseUiConversation): Boolean {
        if (conversation.mCore.conversationType == Conversation.ConversationType.GROUP) {
            val groupId = conversation.mCore.targetId
            // Groups whose target id starts with love are treated like private chats (referrer
            // im); every other group counts as a virtual chat and also sends a virtual_im enter
            // event carrying the group id.
            if (groupId.startsWith("love")) {
                ChatListFragment.referrerPage = "im"
                OfoConversationActivity.pendingSource = "chat_list"
            } else {
                ChatListFragment.referrerPage = "virtual_im"
                OfoConversationActivity.pendingSource = "chat_list"
                ViewUtils.newFromStrings(
                    "virtual_im",
                    "action",
                    "enter",
                    "source",
                    "chat_list"
                ).putString(
                    "group_id",
                    conversation.mCore.targetId
                ).track()
            }
        } else {
            ChatListFragment.referrerPage = "im"
            OfoConversationActivity.pendingSource = "chat_list"
        }
        // Whatever the conversation type, a conversation whose latest message is a
        // BirthdayTipMessage sends a party click event; if no virtual user is stored for the
        // target id, other_user_id is sent as an empty string.
        val message = conversation.mCore.latestMessage
        if (message is BirthdayTipMessage) {
            val virtualId = conversation.mCore.targetId
            val info = VirtualUserInfoStore.getVirtualUserInfo(virtualId)
            GAEvent("click").setPageName("chat_list").setPageElement("birthday_reminder")
                .putString("other_user_id", info?.virtual_uid ?: "").setCampaign("party").track()
        }
        // False means the click is not consumed here.
        return false
    }

    override fun onConversationLongClick(
        context: Context?,
        view: View?,
        conversation: BaseUiConversation
    ): Boolean {
        // Long clicks on this one target id are consumed and show no menu.
        if (TextUtils.equals("135461", conversation.mCore.targetId)) {
            return true
        }
        // Throws if the kit passes no row view, because the menu position is taken from it.
        view!!
        // Without a target id or a host activity, the long click is still consumed but nothing is
        // shown.
        val targetId = conversation.mCore.targetId ?: return true
        val activity = AppUtils.findActivity(view.context) ?: return true
        val decorView = activity.window.decorView as ViewGroup
        val maskView = MaskView(activity)
        maskView.fullingColor = Color.TRANSPARENT
        maskView.setHighTargetGraphStyle(MaskView.GRAPH_ROUND_RECT)
        val windowLocation = IntArray(2)
        decorView.getLocationInWindow(windowLocation)
        val filterView = IntArray(2)
        view.getLocationInWindow(filterView)
        val targetRect = Rect()
        // Example: a row at window position (0, 600) measuring 1080 by 200 px gives the rect (0,
        // 600, 1080, 800) before the offset below.
        targetRect.set(
            filterView[0],
            filterView[1],
            filterView[0] + view.measuredWidth,
            filterView[1] + view.measuredHeight
        )
        // Both locations are window coordinates; subtracting the decor view's own offset gives the
        // rect in the decor view's coordinates, where the mask is drawn.
        targetRect.offset(-windowLocation[0], -windowLocation[1])
        maskView.targetRect = targetRect
        val inflater = LayoutInflater.from(activity)
        val actionMenu =
            ChatActionMenu(conversation, decorView, maskView, view, activity, targetId, targetRect)
        val menuView = actionMenu.createView(inflater)
        val layoutParams = MaskView.LayoutParams(
            DensityUtils.dpToPx(225f),
            DensityUtils.dpToPx(114f)
        )
        // popupWidth comes from the menu itself and is set apart from the 225 dp layout width.
        layoutParams.popupWidth = actionMenu.getPopupWidth()
        // Rows ending within 112 dp of the screen bottom get yOffset 2 and gravity 2; all others
        // get yOffset -8 and gravity 4. The two conditions are exact complements, so offset and
        // gravity always change together. Example: a screen height of 2000 px at density 3 sets
        // the limit at 2000 - 336 = 1664, so a row ending at 1700 takes the first pair.
        layoutParams.yOffset = if (targetRect.bottom > ScreenUtils.screenHeight() - DensityUtils.dpToPx(
                112f
            )
        ) {
            2
        } else {
            -8
        }
        layoutParams.gravity =
            if (targetRect.bottom <= ScreenUtils.screenHeight() - DensityUtils.dpToPx(112f)) {
                4
            } else {
                2
            }
        layoutParams.xOffset = 16
        menuView.layoutParams = layoutParams
        // Gives the menu a white background and a shadow; every size is passed in pixels converted
        // from dp.
        ShadowDrawable.attachShadow(
            menuView,
            Color.parseColor("#ffffff"),
            DensityUtils.dpToPx(12f),
            Color.parseColor("#8CE8E8E8"),
            DensityUtils.dpToPx(4f),
            DensityUtils.dpToPx(1f),
            DensityUtils.dpToPx(2f)
        )
        maskView.addView(menuView)
        // A tap on the mask removes the whole overlay, menu included, since the menu is the mask's
        // child.
        maskView.setOnClickListener {
            decorView.removeView(maskView)
        }
        // Added last to the decor view, the mask is drawn on top of the existing content.
        decorView.addView(maskView)
        return true
    }

    override fun onConversationPortraitClick(
        context: Context,
        conversationType: Conversation.ConversationType?,
        targetId: String
    ): Boolean {
        // In private chats, tapping one's own avatar returns false and is left unhandled here.
        if (Conversation.ConversationType.PRIVATE == conversationType) {
            if (TextUtils.equals(targetId, LoginModel.currentUser.gened_id)) {
                return false
            }
            // A cached user with a non-empty new_party opens that party room directly, skipping
            // both the profile page and the picture event.
            val userCacheInstance = PartyInfoUpdateChecker.UserInfoCache.getUserInfo(targetId)
            if (userCacheInstance != null && !TextUtils.isEmpty(userCacheInstance.new_party)) {
                DeepLinkBuilder.buildUri("/party/room")
                    .putExtra("id", userCacheInstance.new_party)
                    .putExtra("fromParam", "chat_list_real_identity")
                    .putExtra("friend_uid", userCacheInstance.user_id)
                    .start(null)
                return true
            }
            // Otherwise the profile page is chosen from the kit's user info. When its extra field
            // is present, it holds a JSON UserInfo, and a non-empty user_id in it opens the
            // profile by id. Missing info, an empty extra or an empty user_id fall back to opening
            // the profile by gened_id.
            val userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId)
            val logPicture: String
            if (userInfo == null || TextUtils.isEmpty(userInfo.extra)) {
                val activityIntent = Intent()
                activityIntent.putExtra("gened_id", targetId)
                activityIntent.putExtra("source", "chat_list")
                // The application context is passed below, and Android requires this flag to start
                // an activity from a non-activity context.
                activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                UserInformationActivity.Launcher.start(
                    OfoApp.AppHelper.getAppContext(),
                    activityIntent
                )
                // logPicture is a val set once in each branch: the first photo of the matching
                // source, or empty when it has none.
                logPicture = if (userCacheInstance != null && !userCacheInstance.photos.isEmpty()) {
                    userCacheInstance.photos[0]
                } else {
                    ""
                }
            } else {
                val gson = JsonUtils.GSON
                val userInfoLocal = gson.fromJson(userInfo.extra, UserInfo::class.java)
                if (!userInfoLocal.user_id.isNullOrEmpty()) {
                    val activityIntent = Intent()
                    activityIntent.putExtra("id", userInfoLocal.user_id)
                    activityIntent.putExtra("source", "chat_list")
                    activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    UserInformationActivity.Launcher.start(
                        OfoApp.AppHelper.getAppContext(),
                        activityIntent
                    )
                    logPicture = if (!userInfoLocal.photos.isEmpty()) {
                        userInfoLocal.photos[0]
                    } else {
                        ""
                    }
                } else {
                    val activityIntent = Intent()
                    activityIntent.putExtra("gened_id", targetId)
                    activityIntent.putExtra("source", "chat_list")
                    activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    UserInformationActivity.Launcher.start(
                        OfoApp.AppHelper.getAppContext(),
                        activityIntent
                    )
                    logPicture = if (userCacheInstance != null && !userCacheInstance.photos.isEmpty()) {
                        userCacheInstance.photos[0]
                    } else {
                        ""
                    }
                }
            }
            // The picture event always sends an empty other_user_id and the target id as
            // other_gened_id; an empty picture gives an empty picture_url instead of a built URL.
            val referral = ViewUtils.newFromStrings(
                "view_picture",
                "action",
                "enter",
                "source",
                "chat_list"
            )
            referral.putString("other_user_id", "")
            referral.putString("other_gened_id", targetId)
            referral.putString(
                "picture_url",
                if (TextUtils.isEmpty(logPicture)) "" else ImageUrlUtils.buildImageUrlFromPath(
                    logPicture
                )
            )
            referral.track()
        } else if (Conversation.ConversationType.GROUP == conversationType) {
            val virtualUserInfo = VirtualUserInfoStore.getVirtualUserInfo(targetId)
            if (virtualUserInfo != null) {
                // Groups with the love prefix open the real profile by user_id; other groups open
                // the live party when new_party is set, and the virtual user page otherwise.
                if (targetId.startsWith("love")) {
                    val activityIntent = Intent()
                    activityIntent.putExtra("id", virtualUserInfo.user_id)
                    activityIntent.putExtra("source", "chat_list")
                    activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    UserInformationActivity.Launcher.start(
                        OfoApp.AppHelper.getAppContext(),
                        activityIntent
                    )
                } else if (!TextUtils.isEmpty(virtualUserInfo.new_party)) {
                    ViewUtils.newFromStrings(
                        "click",
                        "page_name",
                        "chat_list",
                        "page_element",
                        "chat_list_avatar"
                    )
                        .putString("campaign", "party")
                        .putString("party_id", virtualUserInfo.new_party)
                        .putString("other_user_id", virtualUserInfo.real_uid)
                        .track()
                    DeepLinkBuilder.buildUri("/party/room")
                        .putExtra("id", virtualUserInfo.new_party)
                        .putExtra("fromParam", "chat_list_avatar")
                        .putExtra("friend_uid", virtualUserInfo.real_uid)
                        .start(null)
                } else {
                    DeepLinkBuilder.buildUri("/party/user")
                        .putExtra("id", virtualUserInfo.virtual_uid)
                        .putExtra("source", "chat_list")
                        .start(null)
                }
            }
        }
        // Every path except tapping one's own private avatar returns true, including other
        // conversation types that do nothing.
        return true
    }

    override fun onConversationPortraitLongClick(
        context: Context?,
        conversationType: Conversation.ConversationType?,
        targetId: String?
    ): Boolean {
        return false
    }
}
