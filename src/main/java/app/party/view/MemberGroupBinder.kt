/*
 * Renders a group medal badge into a MemberHeaderBinding. bindGroupBadgeDefaults forwards to
 * bindUserGroupBadge, which hides the badge for a null user, a missing group_medal_info or the
 * signed-in user, and otherwise passes the medal to renderGroupBadge. That method hides it when
 * the user is not in a group or no chat session exists, then calls applyBadgeStyle and sets the
 * click. applyBadgeStyle sizes the images and picks text, shadow and image resources by one
 * priority: inactive, total first, weekly first, then level bands 1–6, 7–14 and 15 and up. The
 * PartyChatManager session is read at several steps, so its state at call time decides what shows.
 */
package app.party.view

import app.base.ext.ScreenUtils
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import app.party.PartyChatManager
import app.ui.binding.MemberHeaderBinding
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.MemberGroupInfo
import com.sylabex.ofo.business.login.entity.UserInfo

object MemberGroupBinder {

    /** 直接用 MemberGroupInfo 渲染团勋章 */
    fun renderGroupBadge(
        viewBinding: MemberHeaderBinding,
        groupInfo: MemberGroupInfo,
        lvImageSize: Float,
        groupImageSize: Float,
        clickable: Boolean = true,
        hasGroupName: Boolean = false,
        posSrc: String = ""
    ) {
        // Each exit sets root visibility, so a badge shown by an earlier call on the same binding
        // is hidden when the new data does not qualify.
        if (!groupInfo.in_group) {
            viewBinding.root.visibility = View.GONE
            return
        }
        // With no session the whole badge is hidden.
        if (PartyChatManager.getInstance().session == null) {
            viewBinding.root.visibility = View.GONE
            return
        }
        viewBinding.root.visibility = View.VISIBLE
        // isInactive is always false here, so the level number shows and the header image is
        // hidden; a requested group name comes from the session's room, not from groupInfo.
        applyBadgeStyle(
            viewBinding, groupInfo, isInactive = false, lvImageSize = lvImageSize,
            groupImageSize = groupImageSize,
            hasGroupName = hasGroupName,
            isOwnerRoomGroupName = true,
            groupNameSize = 9f
        )
        // The non-clickable case clears the listener, so one set by an earlier call on the same
        // binding no longer fires.
        if (clickable) viewBinding.root.setOnClickListener {
            PartyGroupRankListDialog.show(it.context, posSrc)
        } else viewBinding.root.setOnClickListener(null)
    }

    /** 按 UserInfo 渲染团勋章，可点击且不显示团名 */
    @JvmStatic
    fun bindGroupBadgeDefaults(
        viewBinding: MemberHeaderBinding,
        info: UserInfo,
        lvImageSize: Float,
        groupImageSize: Float,
        posSrc: String = ""
    ) {
        // Always clickable and never shows a group name.
        bindUserGroupBadge(viewBinding, info, lvImageSize, groupImageSize, true, false, posSrc)
    }

    fun bindUserGroupBadge(
        viewBinding: MemberHeaderBinding,
        userInfo: UserInfo?,
        lvImageSize: Float,
        groupImageSize: Float,
        clickable: Boolean,
        hasGroupName: Boolean = false,
        source: String
    ) {
        if (userInfo == null) {
            viewBinding.root.visibility = View.GONE
            return
        }
        viewBinding.root.visibility = View.VISIBLE
        val info = userInfo.group_medal_info ?: run {
            viewBinding.root.visibility = View.GONE
            return
        }
        val session = PartyChatManager.getInstance().session
        // Without a session currentUserId is null; the badge then ends up hidden either by this
        // check or by renderGroupBadge's session check.
        val currentUserId = session?.let { LoginModel.currentUser.user_id }
        // 不展示当前登录用户自己的团勋章
        if (currentUserId == userInfo.user_id) {
            viewBinding.root.visibility = View.GONE
            return
        }
        renderGroupBadge(viewBinding, info, lvImageSize, groupImageSize, clickable, hasGroupName, source)
    }

    /** isInactive 为 true 时显示头像图，否则显示等级数字 */
    @JvmStatic
    fun applyBadgeStyle(
        viewBinding: MemberHeaderBinding,
        groupInfo: MemberGroupInfo,
        isInactive: Boolean,
        lvImageSize: Float,
        groupImageSize: Float,
        hasGroupName: Boolean,
        isOwnerRoomGroupName: Boolean,
        groupNameSize: Float
    ) {
        // isInactive only chooses which of the header image and the level text is visible, while
        // groupInfo.inactive separately chooses the dimmed colors and images. A non-positive
        // lvImageSize falls back to WRAP_CONTENT for both the medal and the header.
        viewBinding.metalImage.updateLayoutParams<FrameLayout.LayoutParams> {
            val px = if (lvImageSize > 0) ScreenUtils.dp2px(lvImageSize) else ViewGroup.LayoutParams.WRAP_CONTENT
            width = px
            height = px
        }
        viewBinding.ivMemberHeader.updateLayoutParams<FrameLayout.LayoutParams> {
            // The header is 33/110 of the medal size. For example, lvImageSize 40 gives
            // ScreenUtils.dp2px(12f).
            val px = if (lvImageSize > 0) ScreenUtils.dp2px(33 * lvImageSize / 110)
            else ViewGroup.LayoutParams.WRAP_CONTENT
            width = px
            height = px
        }
        viewBinding.tvMemberLevel.apply {
            // TextView.setTextSize(float) treats groupImageSize as sp.
            textSize = groupImageSize
            text = groupInfo.level.toString()
            setTextColor(Color.parseColor(if (groupInfo.inactive) "#e3e3e4" else "#ffffff"))
            // The shadow color follows the same priority as the images below; a level of 0 or less
            // falls through to the color of the 1–6 band.
            setShadowLayer(3f, 0f, 0f,
                if (groupInfo.inactive) Color.parseColor("#3f4049") else {
                    if (groupInfo.group_total_first) Color.parseColor("#bf8f2c10")
                    else if (groupInfo.group_weekly_first) Color.parseColor("#bf8f4110")
                    else if (groupInfo.level in 1..6) Color.parseColor("#bf385f30")
                    else if (groupInfo.level in 7..14) Color.parseColor("#bf31305f")
                    else if (groupInfo.level in 15..Int.MAX_VALUE) Color.parseColor("#bf59305f")
                    else Color.parseColor("#bf385f30")
                })
        }
        // Exactly one of the header image and the level number is visible after this.
        viewBinding.ivMemberHeader.visibility = if (isInactive) View.VISIBLE else View.GONE
        viewBinding.tvMemberLevel.visibility = if (!isInactive) View.VISIBLE else View.GONE
        viewBinding.ivMemberHeader.setImageResource(
            when {
                groupInfo.inactive -> R.mipmap.member_level_inactive_head
                groupInfo.group_total_first -> R.mipmap.member_header_small_all
                groupInfo.group_weekly_first -> R.mipmap.member_header_small_weekly
                groupInfo.level in 1..6 -> R.mipmap.member_head_big_primary
                groupInfo.level in 7..14 -> R.mipmap.member_head_big_medium
                groupInfo.level in 15..Int.MAX_VALUE -> R.mipmap.member_head_big_high
                else -> R.mipmap.member_head_big_primary
            }
        )
        // Inactive medals use the inactive set, except that a level of 0 or less gets the active
        // primary medal; bgResId below ignores inactive entirely.
        val metalResId = when {
            groupInfo.inactive -> when {
                groupInfo.group_total_first -> R.mipmap.member_level_monthtop_inactive
                groupInfo.group_weekly_first -> R.mipmap.member_level_weektop_inactive
                groupInfo.level in 1..6 -> R.mipmap.member_level_primary_inactive
                groupInfo.level in 7..14 -> R.mipmap.member_level_medium_inactive
                groupInfo.level in 15..Int.MAX_VALUE -> R.mipmap.member_level_high_inactive
                else -> R.mipmap.member_metal_big_primary
            }
            else -> when {
                groupInfo.group_total_first -> R.mipmap.member_metal_big_all
                groupInfo.group_weekly_first -> R.mipmap.member_metal_big_weekly
                groupInfo.level in 1..6 -> R.mipmap.member_metal_big_primary
                groupInfo.level in 7..14 -> R.mipmap.member_metal_big_medium
                groupInfo.level in 15..Int.MAX_VALUE -> R.mipmap.member_metal_big_high
                else -> R.mipmap.member_metal_big_primary
            }
        }
        val bgResId = when {
            groupInfo.group_total_first -> R.mipmap.member_group_name_bg_total_first
            groupInfo.group_weekly_first -> R.mipmap.member_group_name_bg_weekly_first
            groupInfo.level in 1..6 -> R.mipmap.member_group_name_bg_primary
            groupInfo.level in 7..14 -> R.mipmap.member_group_name_bg_medium
            groupInfo.level in 15..Int.MAX_VALUE -> R.mipmap.member_group_name_bg_high
            else -> R.mipmap.member_group_name_bg_primary
        }
        // Hidden first on every call, so a name shown by an earlier call disappears when none
        // applies now.
        viewBinding.tvChatGroupName.visibility = View.GONE
        if (hasGroupName) {
            // With isOwnerRoomGroupName the name comes only from the session's room, and nothing
            // shows when there is no session or the room name is empty.
            if (isOwnerRoomGroupName) {
                val session = PartyChatManager.getInstance().session
                if (session != null) {
                    val sessionRoom = session.room
                    if (!sessionRoom.member_group_name.isNullOrEmpty()) {
                        viewBinding.tvChatGroupName.visibility = View.VISIBLE
                        viewBinding.tvChatGroupName.text = sessionRoom.member_group_name
                        viewBinding.tvChatGroupName.background = OfoApp.getApp().getDrawable(bgResId)
                    }
                }
            } else if (!groupInfo.member_group_name.isNullOrEmpty()) {
                viewBinding.tvChatGroupName.visibility = View.VISIBLE
                viewBinding.tvChatGroupName.text = groupInfo.member_group_name
                viewBinding.tvChatGroupName.background = OfoApp.getApp().getDrawable(bgResId)
            }
            // Size, margin and padding apply whenever hasGroupName is set, even if the label
            // stayed hidden. The label starts at half the medal width and pads by the same amount,
            // so its text begins past the medal's center; lvImageSize 40 gives dp2px(40f) / 2 for
            // both.
            viewBinding.tvChatGroupName.textSize = groupNameSize
            viewBinding.tvChatGroupName.updateLayoutParams<FrameLayout.LayoutParams> {
                setMarginStart(ScreenUtils.dp2px(lvImageSize) / 2)
            }
            viewBinding.tvChatGroupName.setPadding(ScreenUtils.dp2px(lvImageSize) / 2, ScreenUtils.dp2px(1f), ScreenUtils.dp2px(4f), ScreenUtils.dp2px(1f))
        }
        viewBinding.metalImage.setImageResource(metalResId)
    }
}
