/*
 * Binds the rows of a Rong IM conversation list for private and group chats and adds app-specific
 * decorations to each row. onCreateViewHolder inflates the compat row layout and checks that every
 * required child view exists before it wraps the row in a ViewHolder. bindViewHolder sets the
 * summary and badges from UserInfoCache before it calls the base provider. After that call it sets
 * the unread count, background, avatar, super-like and find-my-one marks, and party indicators
 * from UserProfileCache or VirtualUserInfoStore. loggedIds lasts across binds, so each party
 * impression is reported once for each provider instance.
 */
package app.chat.ui

import analytics.GAEvent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.TrackingHelpers
import app.base.ext.ScreenUtils
import com.sylabex.app.R
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.FrameAvatarView
import databinding.ConversationItemBinding
import home.viewmodel.UserInfoCache
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.conversationlist.provider.BaseConversationProvider
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Conversation
import profile.UserProfileCache
import utils.ResUtils
import androidx.viewbinding.ViewBindings

class ConversationItemProvider : BaseConversationProvider() {
    private val dataNotifyColor = Color.parseColor("#FFF5F6F8")

    @JvmField
    val loggedIds = LinkedHashSet<String>() //会话列表上报埋点已经曝光过的ID

    override fun bindViewHolder(
        vh: ViewHolder?,
        uiConversation: BaseUiConversation,
        position: Int,
        p3: List<BaseUiConversation?>?,
        p4: IViewProviderListener<BaseUiConversation?>?
    ) {
        // vh must not be null; a null holder throws here before anything is bound.
        val title = vh!!.getView<TextView>(R.id.rc_conversation_title)

        val accost = vh.getView<View>(R.id.accost)
        // The accost badge starts hidden and is shown only when the cached entry is not a friend
        // and has is_accost or other_accost set; for example is_friend=false, is_accost=false,
        // other_accost=true shows it, and a missing entry keeps it hidden.
        var hideAccost = true
        if (UserInfoCache.otherUserInfoMap.containsKey(uiConversation.mCore.targetId)) {
            val chatLisAccostInfo = UserInfoCache.otherUserInfoMap[uiConversation.mCore.targetId]
            if (chatLisAccostInfo?.is_friend == true) {
                hideAccost = true
            } else if (UserInfoCache.otherUserInfoMap[uiConversation.mCore.targetId]?.is_accost == true) {
                hideAccost = false
            } else if (UserInfoCache.otherUserInfoMap[uiConversation.mCore.targetId]?.other_accost == true) {
                hideAccost = false
            }
        } else {
            hideAccost = true
        }
        accost.visibility = if (hideAccost) View.GONE else View.VISIBLE

        //找到认证图标
        val authentication = vh.getView<ImageView>(R.id.authentication)
        //是否显示认证图标
        val showAuthentication = UserInfoCache.otherUserInfoMap[uiConversation.mCore.targetId]?.certified ?: false
        // This value stays only for group rows; the non-group branch below replaces it with the
        // certified flag from userInfoMap.
        authentication.visibility = if (showAuthentication) View.VISIBLE else View.GONE
        if (uiConversation.mCore.conversationType == Conversation.ConversationType.GROUP) { //如果是群聊,且对方发了一条消息
            val senderUserName = uiConversation.mCore.getSenderUserName()
            val mConversationContent = uiConversation.mConversationContent
            // The group summary is rebuilt from the core conversation only when the stored summary
            // contains the sender's name, and both values must be non-null.
            if (senderUserName != null && mConversationContent != null && mConversationContent.contains(
                    senderUserName
                )
            ) {
                uiConversation.mConversationContent =
                    RongConfigCenter.conversationConfig()
                        .getMessageSummary(vh.context, uiConversation.mCore)
            }
        } else {
            var targetId = uiConversation.mCore.targetId
            //获取用户信息
            val userInfo = UserInfoCache.userInfoMap[targetId]
            authentication.visibility = if (userInfo?.certified == true) View.VISIBLE else View.GONE
        }
        // Everything set after this call is applied after the base binding runs, so these later
        // settings take effect last for the views they touch.
        super.bindViewHolder(vh, uiConversation, position, p3, p4)
        val officialIcon = vh.getView<View>(R.id.official_icon) //找到官方图标布局
        if (officialIcon != null) {
            val isSystemConversation = "135461" == uiConversation.mCore.targetId //判断是否是官方账号的会话
            officialIcon.visibility = if (isSystemConversation) View.VISIBLE else View.GONE //根据是否是官方会话显示或隐藏官方图标
        }
        val hasUnReadMessage = uiConversation.mCore.unreadMessageCount
        // The base unread badge is hidden on every bind, and conversation_unread_count is shown in
        // its place.
        ScreenUtils.hide(vh.getView<View>(R.id.rc_conversation_unread))
        if (hasUnReadMessage > 0) {
            ScreenUtils.show(vh.getView<View>(R.id.conversation_unread_count)) //显示未读消息个数
            // For example, 150 unread shows the conversation_unread_dot string, 42 shows "42", and
            // 0 hides the count.
            if (hasUnReadMessage > 99) {
                vh.getView<TextView>(R.id.conversation_unread_count).text =
                    ResUtils.getString(R.string.conversation_unread_dot)
            } else {
                vh.getView<TextView>(R.id.conversation_unread_count).text =
                    hasUnReadMessage.toString() //显示具体的未读消息个数
            }
        } else {
            ScreenUtils.hide(vh.getView<View>(R.id.conversation_unread_count)) //隐藏未读消息个数
        }
        vh.convertView.setBackgroundColor(vh.context.getColor(R.color.theme_bg))
        // 顶部置顶标识
        val pinToTop = vh.getView<View>(R.id.pinned)
        // The pinned marker is hidden on every bind, whatever the conversation state.
        pinToTop.visibility = View.GONE
        //切换在线头像框
        val onLinePortraitBg = vh.getView<View>(R.id.portrait_bg)
        val roomTv = vh.getView<View>(R.id.room_tv)
        //帧动画竖线
        val anim = (vh.getView<ImageView>(R.id.anim)).drawable as AnimationDrawable
        var userInfo: UserInfo? = null
        // Group rows resolve their user from VirtualUserInfoStore and all other rows from
        // UserProfileCache; either lookup can give null, and that null is passed on to bindUser.
        if (uiConversation.mCore.conversationType == Conversation.ConversationType.GROUP) {
            userInfo = VirtualUserInfoStore.getVirtualUserInfo(uiConversation.mCore.targetId)
        } else {
            userInfo = UserProfileCache.getUserInfo(uiConversation.mCore.targetId)
        }
        vh.getView<FrameAvatarView>(R.id.frame_portrait).bindUser(userInfo, false)
        vh.getView<ConstraintLayout>(io.rong.imkit.R.id.rc_conversation_item).also {
            // Only group rows can get the exclusive background: a targetId "love1" gives false, a
            // targetId "abc" with isCouple true gives the drawable, and every private row gets
            // white.
            val showCpExclusiveBg = if (uiConversation.mCore.conversationType == Conversation.ConversationType.GROUP) !uiConversation.mCore.targetId.startsWith("love") && userInfo?.isCouple == true else false
            if (uiConversation.mCore.conversationType == Conversation.ConversationType.PRIVATE) {
            }
            if (userInfo?.superLikeIsWithinSevenDays == true) {
            }
            it.background = if (showCpExclusiveBg) ContextCompat.getDrawable(vh.context, R.mipmap.bg_virtual_cp_exclusive) else ColorDrawable(Color.WHITE)
        }
        val superlike = vh.getView<ImageView>(R.id.super_like)
        // Either superlike flag alone is enough to show the icon.
        superlike.visibility = if (userInfo?.has_superlike == true || userInfo?.is_superlike == true) View.VISIBLE else View.GONE
        val message = uiConversation.mCore.message
        val findMyOne = vh.getView<View>(R.id.find_my_one)
        // The tag is shown only when the last message's expansion map has msg_source equal to
        // "find_my_one"; a null message or expansion hides it.
        val showFindMyOneTxt = "find_my_one" == message?.expansion?.get("msg_source")
        findMyOne.visibility = if (showFindMyOneTxt) View.VISIBLE else View.GONE
        //有派对时显示在线头像框并播放帧动画
        if (userInfo != null && !TextUtils.isEmpty(userInfo.new_party)) {
            if (uiConversation.mCore.conversationType != Conversation.ConversationType.GROUP) {
                var logUserId = userInfo.user_id
                if (!loggedIds.contains(logUserId)) {
                    loggedIds.add(logUserId)
                    val event = GAEvent("impr")
                    event.putString("page_name", "chat_list")
                    TrackingHelpers.trackWith(event, "page_element", "real_identity_party", "campaign", "party_chat")
                }
            }
            if (uiConversation.mCore.conversationType == Conversation.ConversationType.GROUP) {
                var logUserId = userInfo.real_uid
                if (!loggedIds.contains(logUserId)) {
                    loggedIds.add(logUserId)
                    val event = GAEvent("impr")
                    event.putString("page_name", "chat_list")
                    event.putString("page_element", "chat_list_avatar")
                    event.putString("party_id", userInfo.new_party)
                    // Group impressions also carry party_id and report real_uid as other_user_id.
                    TrackingHelpers.trackWith(event, "other_user_id", userInfo.real_uid, "campaign", "party")
                }
            }

            onLinePortraitBg?.visibility = View.VISIBLE
            roomTv?.visibility = View.VISIBLE
            // The animation is started or stopped on every bind, so a reused row does not keep the
            // previous row's animation state.
            anim.start()
        } else {
            onLinePortraitBg?.visibility = View.GONE
            roomTv?.visibility = View.GONE
            anim.stop()
        }
    }

    /**
     * Returns true only for PRIVATE and GROUP conversation types.
     */
    override fun isItemViewType(item: BaseUiConversation): Boolean {
        //自己实现显示逻辑
        return (item.mCore.conversationType == Conversation.ConversationType.PRIVATE)
                || (item.mCore.conversationType == Conversation.ConversationType.GROUP)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup?,
        p2: Int
    ): ViewHolder {
        val itemView: View =
            LayoutInflater.from(parent?.context)
                .inflate(R.layout.rc_conversationlist_item_compat, parent, false)
        // 逐个检查布局中必需的控件，记录当前检查的控件ID，缺失时抛出异常
        var missingId = R.id.accost
        run {
            if (ViewBindings.findChildViewById<ImageView>(itemView, R.id.accost) == null) return@run
            missingId = R.id.anim
            if (ViewBindings.findChildViewById<ImageView>(itemView, R.id.anim) == null) return@run
            missingId = R.id.authentication
            if (ViewBindings.findChildViewById<ImageView>(itemView, R.id.authentication) == null) return@run
            missingId = R.id.conversation_unread_count
            if (ViewBindings.findChildViewById<TextView>(itemView, R.id.conversation_unread_count) == null) return@run
            missingId = R.id.find_my_one
            if (ViewBindings.findChildViewById<TextView>(itemView, R.id.find_my_one) == null) return@run
            missingId = R.id.frame_portrait
            if (ViewBindings.findChildViewById<FrameAvatarView>(itemView, R.id.frame_portrait) == null) return@run
            missingId = R.id.friend_greet
            if (ViewBindings.findChildViewById<ImageView>(itemView, R.id.friend_greet) == null) return@run
            missingId = R.id.ll
            if (ViewBindings.findChildViewById<LinearLayout>(itemView, R.id.ll) == null) return@run
            missingId = R.id.official_icon
            if (ViewBindings.findChildViewById<ImageView>(itemView, R.id.official_icon) == null) return@run
            missingId = R.id.pinned
            if (ViewBindings.findChildViewById<ImageView>(itemView, R.id.pinned) == null) return@run
            missingId = R.id.portrait_bg
            if (ViewBindings.findChildViewById<OfoAvatarView>(itemView, R.id.portrait_bg) == null) return@run
            missingId = R.id.rc_conversation_content
            if (ViewBindings.findChildViewById<TextView>(itemView, R.id.rc_conversation_content) == null) return@run
            missingId = R.id.rc_conversation_date
            if (ViewBindings.findChildViewById<TextView>(itemView, R.id.rc_conversation_date) == null) return@run
            // The inflated root must be a ConstraintLayout; any other root type makes this cast
            // throw.
            val root = itemView as ConstraintLayout
            missingId = R.id.rc_conversation_no_disturb
            if (ViewBindings.findChildViewById<ImageView>(itemView, R.id.rc_conversation_no_disturb) == null) return@run
            missingId = R.id.rc_conversation_portrait
            if (ViewBindings.findChildViewById<OfoAvatarView>(itemView, R.id.rc_conversation_portrait) == null) return@run
            missingId = io.rong.imkit.R.id.rc_conversation_portrait_rl
            if (ViewBindings.findChildViewById<RelativeLayout>(itemView, io.rong.imkit.R.id.rc_conversation_portrait_rl) == null) return@run
            missingId = R.id.rc_conversation_read_receipt
            if (ViewBindings.findChildViewById<ImageView>(itemView, R.id.rc_conversation_read_receipt) == null) return@run
            missingId = R.id.rc_conversation_title
            if (ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.rc_conversation_title) == null) return@run
            missingId = R.id.rc_conversation_unread
            val unread = ViewBindings.findChildViewById<FrameLayout>(itemView, R.id.rc_conversation_unread) ?: return@run
            missingId = R.id.rc_conversation_unread_count
            if (ViewBindings.findChildViewById<TextView>(itemView, R.id.rc_conversation_unread_count) == null) return@run
            missingId = R.id.room_tv
            if (ViewBindings.findChildViewById<LinearLayout>(itemView, R.id.room_tv) == null) return@run
            missingId = R.id.super_like
            if (ViewBindings.findChildViewById<ImageView>(itemView, R.id.super_like) == null) return@run
            ConversationItemBinding(root, unread)
            // When every check passes, this return leaves onCreateViewHolder; parent must not be
            // null at this point.
            return ViewHolder.createViewHolder(parent!!.context, root)
        }
        // This line runs only when a check failed, and the message gives the full resource name of
        // the missing view.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }
}
