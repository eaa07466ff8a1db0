/*
 * Renders chat rows for party system-style messages in one recycled list item layout. bindView
 * caches the child views it looks up in the item view's tag and resets every view it may later
 * change. It then branches on the message payload: CompatViewMessage text has its placeholders
 * replaced by colored names with user-info spans, SystemMessage goes to SystemMessageRenderer, and
 * any other payload is converted into a SystemMessage that is stored back on the message before
 * rendering. For profile-send messages, buildNicknameText then puts badges and a gender icon in
 * front of the already rendered text. Both paths may show a welcome button whose click runs
 * welcomeMember, which marks the message in params so the button stays hidden on later binds.
 */
package app.party.chat2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.text.LineBreaker
import android.os.Build
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.binding.MemberHeaderBinding
import app.party.chat2.PartyMessageViews
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.components.GenderView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.MemberGroupInfo
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.CompatViewMessage
import com.sylabex.party.entity.SystemMessage
import com.sylabex.party.view.CenteredImageSpan
import app.base.ext.ScreenUtils as DensityUtils
import app.ui2.loadImageSimple
import app.party.view.MemberGroupBinder
import app.party.PartyChatManager
import app.party.chat.ChatUtils
import app.party.chat.MessageItem
import app.party.chat.SystemMessageRenderer
import app.party.chat.SystemMessageSender
import app.party.chat.UserInfoSpan
import text.SpanBuilder
import app.util3.JsonUtils
import app.util3.logMessage
import app.base.ext.ScreenUtils
import androidx.viewbinding.ViewBindings
import java.lang.ref.WeakReference

class PartySystemMessageProvider : MessageItem {
    override fun getItemViewType(): Int = 6
    override fun getLayoutRes(): Int = R.layout.view_party_system_message

    override fun bindView(holder: BaseViewHolder, message: ChatMessage) {
        // The first bind of an item view looks up each child and caches the resulting
        // PartyMessageViews in itemView.tag, so later binds of the same view skip the lookups; a
        // tag holding any other type also triggers a fresh lookup and is replaced.
        val binding = holder.itemView.tag as? PartyMessageViews ?: run {
            val itemView = holder.itemView
            // 逐个查找子 View，缺失时报告第一个缺失的 id
            var missingId = R.id.content
            val content = ViewBindings.findChildViewById<TextView>(itemView, R.id.content)
            if (content != null) {
                missingId = R.id.icon
                val icon = ViewBindings.findChildViewById<ImageView>(itemView, R.id.icon)
                if (icon != null) {
                    missingId = R.id.iv_club
                    val ivClub = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_club)
                    if (ivClub != null) {
                        missingId = R.id.ll_content
                        val llContent = ViewBindings.findChildViewById<LinearLayout>(itemView, R.id.ll_content)
                        if (llContent != null) {
                            missingId = R.id.member_info
                            val memberInfoView = ViewBindings.findChildViewById<View>(itemView, R.id.member_info)
                            if (memberInfoView != null) {
                                val memberHeader = MemberHeaderBinding.bind(memberInfoView)
                                missingId = R.id.welcome_member
                                val welcomeMember = ViewBindings.findChildViewById<ImageView>(itemView, R.id.welcome_member)
                                if (welcomeMember != null) {
                                    return@run PartyMessageViews(
                                        itemView as LinearLayout,
                                        content,
                                        icon,
                                        ivClub,
                                        llContent,
                                        memberHeader,
                                        welcomeMember
                                    ).also {
                                        holder.itemView.tag = it
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // missingId is advanced just before each lookup, so the exception names the first
            // child that was not found; the root itself is cast to LinearLayout rather than looked
            // up.
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
        }
        // Item views are recycled across message types, so every property a branch below may
        // change is first put back to its default: background, white text, hidden welcome button,
        // 259dp width cap, start-top gravity, and hidden member header and club icon.
        binding.llContent.setBackgroundResource(R.drawable.party_message_bg)
        binding.content.setTextColor(Color.WHITE)
        val member = binding.icon
        holder.getViewOrNull<View>(R.id.welcome_member)?.isVisible = false
        binding.content.maxWidth = DensityUtils.dpToPx(259F)
        val membeLLayoutParams = (binding.content.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.START or Gravity.TOP
        }
        binding.content.layoutParams = membeLLayoutParams
        val memberInfo = binding.memberInfo
        memberInfo.root.isVisible = false
        val ivClub = binding.ivClub
        ScreenUtils.hide(ivClub)
        val tv = holder.getView<TextView>(R.id.content)
        // On API 29 and above the simple line-break strategy is applied, and it is only assigned
        // when the current value differs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (tv.breakStrategy != LineBreaker.BREAK_STRATEGY_SIMPLE) {
                tv.breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
            }
        }
        when (val what = message.what) {
            is CompatViewMessage -> {
                (holder.getView<TextView>(R.id.content)).apply {
                    // LinkMovementMethod dispatches taps on this TextView to clickable spans in
                    // its text.
                    movementMethod = LinkMovementMethod.getInstance()
                    // 先获取 replace 集合，并为每一项带上发送者信息
                    val replace = what.replace?.map {
                        it.user_info = what.user_info
                        it
                    }
                    val formattedContent: CharSequence = what.content
                    if (replace != null) {
                        // 依次处理 %s（按顺序取项）和 %1$s（按编号取项）占位符
                        val builder = SpanBuilder()
                        // reader marks the first content character not yet copied into builder,
                        // and sequentialIndex counts bare %s so each takes the next item. For
                        // example, "%s joined %2$s" with items A and B becomes "A joined B ", with
                        // A and B as colored spans.
                        var reader = 0
                        var sequentialIndex = 0
                        var startIndex = formattedContent.indexOf("%")
                        while (startIndex >= 0) {
                            // This copies the plain run before this %; when an earlier % was
                            // skipped, reader stayed on it, so that % is copied here as literal
                            // text.
                            builder.appendPlain(formattedContent.subSequence(reader, startIndex))
                            reader = startIndex
                            val nextIndex = startIndex + 1
                            // A % as the last character ends the scan, and the text from reader,
                            // including that %, is appended after the loop.
                            if (nextIndex >= formattedContent.length) break
                            val collectionIdx: Int
                            val placeholderEnd: Int
                            if (formattedContent[nextIndex] == 's') {
                                placeholderEnd = startIndex + 2
                                collectionIdx = sequentialIndex
                                sequentialIndex++
                            } else {
                                // A % followed by neither s nor a digit is left as literal text,
                                // and the search moves past it.
                                if (!formattedContent[nextIndex].isDigit()) {
                                    startIndex = formattedContent.indexOf("%", nextIndex)
                                    continue
                                }
                                // Numbered placeholders are 1-based and read one digit, so %1$s
                                // maps to item 0 and the placeholder is taken to be four
                                // characters long; %0 gives -1 and fails the range check.
                                collectionIdx = formattedContent[nextIndex].digitToInt() - 1
                                placeholderEnd = startIndex + 4
                            }
                            // A placeholder with no matching item stays literal; a bare %s beyond
                            // the list has still used up a sequential slot.
                            if (collectionIdx !in replace.indices) {
                                startIndex = formattedContent.indexOf("%", nextIndex)
                                continue
                            }
                            startIndex = placeholderEnd
                            val replaceStart = builder.length
                            val replaceInfo = replace[collectionIdx]
                            // The span range is measured from the builder's length before the
                            // append, so it covers exactly the appended name.
                            val replaceContentLength = (replaceInfo.content ?: "").length
                            reader = startIndex
                            builder.appendColored(replaceInfo.content ?: "", ForegroundColorSpan(Color.parseColor("#FFFEFF08")))
                            builder.setSpan(UserInfoSpan(replaceInfo), replaceStart, replaceStart + replaceContentLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            startIndex = formattedContent.indexOf("%", reader)
                        }
                        if (reader < formattedContent.length) {
                            builder.appendPlain(formattedContent.subSequence(reader, formattedContent.length))
                        }
                        // A plain space is always added at the end, so a name that ends the
                        // content is followed by unspanned text.
                        builder.appendPlain(" ")
                        text = builder
                    } else {
                        // Without a replace list, the content is shown as is, with any % signs
                        // left in place.
                        text = formattedContent
                    }
                }
                // Level-up rows swap the icon for the member header badge at the message's level,
                // or 0 when it is absent, center the text vertically and narrow its cap to 187dp.
                if (what.type == "member_level_up") {
                    member.isVisible = false
                    memberInfo.root.isVisible = true
                    val membeLLayoutParams = (binding.content.layoutParams as FrameLayout.LayoutParams).apply {
                        gravity = Gravity.CENTER_VERTICAL
                    }
                    binding.content.layoutParams = membeLLayoutParams
                    binding.content.maxWidth = DensityUtils.dpToPx(187F)
                    MemberGroupBinder.renderGroupBadge(
                        memberInfo,
                        MemberGroupInfo(false, false, false, what.level ?: 0, true),
                        0f,
                        17f,
                        false
                    )
                } else if (what.icon.isNullOrEmpty()) {
                    // With no icon URL, both the icon and the member header stay hidden.
                    member.isVisible = false
                    memberInfo.root.isVisible = false
                } else {
                    member.loadImageSimple(what.icon)
                    member.isVisible = true
                    memberInfo.root.isVisible = false
                }
                // The welcome button appears only on another user's group-join row, only while the
                // current user is on a mic, and only until welcomeMember has marked the message.
                // Here isCurrentUser gets real_uid, while buildNicknameText passes virtual_uid.
                if (what.type == "be_group_member") {
                    val isMe = LoginModel.isCurrentUser(what.user_info?.real_uid)
                    if (!isMe && !message.params.containsKey("param_has_show_welcome")) {
                        val session = PartyChatManager.getInstance().session
                        if (session?.isSelfOnMic() == true) {
                            holder.getViewOrNull<View>(R.id.welcome_member)?.apply {
                                isVisible = true
                                setOnClickListener {
                                    welcomeMember(message, this@apply, what.user_info)
                                }
                            }
                        }
                    }
                }
            }

            is SystemMessage -> {
                // The renderer fills the text first; buildNicknameText reads contentView.text and
                // puts badges in front of it, so it must run after this call.
                SystemMessageRenderer.renderSystemMessage(holder.getView(R.id.content), what)
                member.isGone = true
                memberInfo.root.isVisible = false
                if ("party_chat_send_profile" == message.type) {
                    buildNicknameText(
                        message,
                        holder.getView(R.id.content),
                        binding.llContent,
                        binding.welcomeMember,
                        ivClub
                    )
                }
            }

            else -> {
                memberInfo.root.isVisible = false
                // Coin-rain messages may carry the sender only as JSON in params["from"]; it is
                // parsed once into message.from so the highlight below can use it.
                if (message.type == "start_coins_rain" && message.from == null) {
                    if (!message.params["from"].isNullOrEmpty()) {
                        message.from = JsonUtils.gson.fromJson(message.params["from"], UserInfo::class.java)
                    }
                }
                val systemMessage = SystemMessage().also {
                    // Text comes from params["content"]. A profile-send message without it falls
                    // back to the join string with the shown nickname. Any other type without it
                    // leaves the row blank, hides the icon and returns from bindView, because a
                    // return inside the inline also block exits the enclosing function.
                    it.message = message.params["content"] ?: if (message.type == "party_chat_send_profile") {
                        SystemMessageSender.getStringRes(R.string.party_join, message.from?.nicknameVirtualShow ?: "")
                    } else {
                        binding.content.text = ""
                        member.isVisible = false
                        return
                    }
                    it.type = message.type
                    it.fromUser = message.from
                    // When there is a sender, its display nickname becomes the highlighted text,
                    // with an action carrying the sender and the user_info link.
                    if (message.from != null) {
                        val highlightBean = SystemMessage.HighlightBean().also {
                            it.text = message.from?.nicknameVirtualShow
                        }
                        it.highlight = highlightBean.apply {
                            action = SystemMessage.HighlightBean.ActionBean().also {
                                it.data = message.from
                                it.link = "user_info"
                            }
                        }
                    }
                    // Every occurrence of the real nickname in the text is swapped for
                    // nicknameVirtualShow, so the text matches the highlight; for example, "A
                    // joined" with display name "B" becomes "B joined".
                    if (message.from?.nickname != null && message.from?.nicknameVirtualShow != null) {
                        it.message = it.message.replace(message.from?.nickname!!, message.from?.nicknameVirtualShow!!)
                    }
                }
                // Storing the converted SystemMessage in message.what sends the next bind of this
                // message through the SystemMessage branch instead of rebuilding it.
                message.what = systemMessage
                member.isVisible = false
                SystemMessageRenderer.renderSystemMessage(holder.getView(R.id.content), message.what as SystemMessage)
                if ("party_chat_send_profile" == message.type) {
                    buildNicknameText(message, holder.getView(R.id.content), binding.llContent, binding.welcomeMember, ivClub)
                }
            }
        }
    }

    /**
     * These are the type strings this provider reports; start_coins_rain and
     * party_chat_send_profile also get special handling in bindView's fallback branch.
     */
    override fun getKeywords(): List<String> =
        listOf("board_message", "party_join_status", "party_chat_follow_room", "party_chat_send_profile", "party_chat_name", "start_coins_rain")

    /**
     * Welcomes user into the room: the current user mentions them with the welcome text in the
     * chat, the welcome button hides, and the message keeps a mark so it does not show again.
     */
    fun welcomeMember(message: ChatMessage, welcomeView: View, user: UserInfo?) {
        // The mark is set before any check, so even when the user or the resolved info is missing,
        // the button is not shown again on later binds; in that case the view itself stays visible
        // until the row is rebound.
        message.params["param_has_show_welcome"] = ""
        val info = MessageItem.UserInfoResolver.resolveUserInfo(message, user ?: return) ?: return
        // The mention has the form @(name:<nickname>,id:<virtual_uid>) plus a space, with the
        // welcome string appended after it; with no current session, nothing is sent.
        val mention = "@(name:" + info.nickname + ",id:" + info.virtual_uid + ") "
        PartyChatManager.getInstance().session?.createChatMessage(
            mention + SystemMessageSender.getStringRes(R.string.party_member_welcome_newer),
            true
        )
        welcomeView.visibility = View.GONE
    }

    fun buildNicknameText(message: ChatMessage, contentView: TextView, llContent: LinearLayout, welcoMember: ImageView, ivClub: ImageView
    ) {
        // Rows without a sender keep the text as already rendered.
        val user = message.from ?: return
        // info may be null; a welcome click then marks the message and returns inside
        // welcomeMember without sending.
        val info = MessageItem.UserInfoResolver.resolveUserInfo(message, user)
        if (!message.params.containsKey("param_has_show_welcome")) {
            val session = PartyChatManager.getInstance().session
            if (session?.isSelfOnMic() == true) {
                val isMe = LoginModel.isCurrentUser(user.virtual_uid)
                if (!isMe) {
                    welcoMember.isVisible = true
                    welcoMember.setOnClickListener {
                        welcomeMember(message, welcoMember, info)
                    }
                }
            }
        }
        // Badges depend on the viewer's role. The new-user badge needs both user flags and a
        // manager viewer, the match badge needs enterFromMatch "1" and the viewer as host, and the
        // hot badge needs enterFromHot "1" and a manager viewer.
        val shouldShowNewUserBadge = user.is_new_user && user.show_new_user && PartyChatManager.getInstance().session?.isManager() == true
        val shouldShowMatchBadge = message.params["enterFromMatch"] == "1" && PartyChatManager.getInstance().session?.isHostSelf() == true
        val isHotBadge = message.params["enterFromHot"] == "1" && PartyChatManager.getInstance().session?.isManager() == true

        // V-club senders get the club background, a 240dp width cap, the club icon and, at the
        // end, their own text color; other senders get the default background and a hidden club
        // icon.
        if (user.is_in_v_club) {
            llContent.background = ContextCompat.getDrawable(llContent.context, R.mipmap.party_v_club_message_bg_1)
            contentView.maxWidth = DensityUtils.dpToPx(240F)
            ScreenUtils.show(ivClub)
        } else {
            llContent.background = ContextCompat.getDrawable(llContent.context, R.drawable.party_message_bg)
            ScreenUtils.hide(ivClub)
        }
        // A single GenderView is shared through a WeakReference in ChatUtils and is inflated
        // without a parent only when none is held; it is not attached to a window and is used only
        // to draw a bitmap.
        var viewGender = ChatUtils.viewerRef?.get()
        if (viewGender == null) {
            val context = llContent.context
            viewGender = LayoutInflater.from(context).inflate(R.layout.view_gender, null) as GenderView
            ChatUtils.viewerRef = WeakReference<GenderView>(viewGender)
        }
        // setGender updates the shared view for this user just before it is measured and drawn, so
        // the bitmap reflects only this row's sender.
        viewGender.setGender(user)
        var bitmap = try {
            val view = viewGender

            // 计算View的大小
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            // UNSPECIFIED specs let the view report its natural size, which then becomes the
            // bitmap size.
            view.measure(widthSpec, heightSpec)

            // 获取View的实际大小
            val width = view.measuredWidth
            val height = view.measuredHeight

            // 设置View的布局
            view.layout(0, 0, width, height)

            // 创建Bitmap
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            // 将View绘制到Bitmap上
            val canvas = Canvas(bitmap)
            view.draw(canvas)

            // 创建BitmapDrawable
            BitmapDrawable(view.resources, bitmap)
        } catch (e: Exception) {
            // Any failure here, such as Bitmap.createBitmap rejecting a zero width or height, is
            // logged and leaves bitmap null, so the row shows no gender icon.
            logMessage(
                "buildToDrawable", e.message.toString()
            )
            null
        }

        // Icons are added in this order, each followed by a space: new-user, match, hot, v-club,
        // then gender, and the rendered text comes last. For example, a manager viewing a new
        // v-club user sees the new-user icon, the club icon, the gender icon and then the text.
        val builder = SpanBuilder().apply {
            if (shouldShowNewUserBadge) {
                val iconD = OfoApp.getAppContext().resources.getDrawable(R.mipmap.ic_new_user_small)
                // Bounds are set to the drawable's minimum size because a drawable paints within
                // its bounds, which are empty until set.
                iconD.setBounds(0, 0, iconD.minimumWidth, iconD.minimumHeight)
                appendIcon(CenteredImageSpan(iconD))
                appendPlain(" ")
            }
            if (shouldShowMatchBadge) {
                val iconD = OfoApp.getAppContext().resources.getDrawable(R.mipmap.ic_party_entry_match_radar_mini)
                iconD.setBounds(0, 0, iconD.minimumWidth, iconD.minimumHeight)
                appendIcon(CenteredImageSpan(iconD))
                appendPlain(" ")
            }

            if (isHotBadge) {
                val iconD = OfoApp.getAppContext().resources.getDrawable(R.mipmap.ic_enter_form_hot_mini)
                iconD.setBounds(0, 0, iconD.minimumWidth, iconD.minimumHeight)
                appendIcon(CenteredImageSpan(iconD))
                appendPlain(" ")
            }
            if (user.is_in_v_club) {
                val iconD = OfoApp.getAppContext().resources.getDrawable(R.mipmap.ic_msg_v_club)
                iconD.setBounds(0, 0, iconD.minimumWidth, iconD.minimumHeight)
                appendIcon(CenteredImageSpan(iconD))
                appendPlain(" ")
            }
            if (bitmap != null) {
                bitmap.setBounds(0, 0, bitmap.minimumWidth, bitmap.minimumHeight)
                appendIcon(CenteredImageSpan(bitmap))
                appendPlain(" ")
            }
            appendPlain(contentView.text)
        }
        contentView.text = builder
        // The text color follows the background chosen above: a fixed color for v-club rows and
        // white for all others.
        if (user.is_in_v_club) {
            contentView.setTextColor(Color.parseColor("#2B2D3A"))
        } else {
            contentView.setTextColor(Color.parseColor("#ffffff"))
        }
    }
}
