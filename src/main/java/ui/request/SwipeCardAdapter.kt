/*
 * Binds cards for a two-column swipe grid. Each holder is sized to half the screen width when
 * created, and convert then fills it. Items whose user_id is "RIGHT" or "LEFT" are guide cards
 * that play a bundled PAG animation and a gender-based placeholder image, and they have no click
 * action. Real users show the avatar, a styled "name  |  age" label, online status, and superlike
 * and leave-message markers; tapping one reports the action "upper" to actionListener, which must
 * be set before the first tap.
 */
package ui.request

import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ext.ScreenUtils
import app.party.user.BlockUserListener
import app.ui2.loadPlaceholderImage
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import org.libpag.PAGFile
import org.libpag.PAGView
import com.chad.library.adapter.base.BaseQuickAdapter

class SwipeCardAdapter(layoutResId: Int, data2: MutableList<UserInfo>?) :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(layoutResId, data2) {
    lateinit var actionListener: SwipeActionListener
    lateinit var callback: BlockUserListener

    // Two cards per row, width derived from the screen width
    override fun onItemViewHolderCreated(baseViewHolder: BaseViewHolder, i: Int) {
        val context = baseViewHolder.itemView.context
        val cardWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 18.0f)) / 2
        // Card height follows its content.
        baseViewHolder.itemView.layoutParams = RecyclerView.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun convert(baseViewHolder: BaseViewHolder, userInfo: UserInfo) {
        var nickname: String
        val pagView = baseViewHolder.getView<View>(R.id.pag_animation_view) as PAGView
        val onlineStatusView = baseViewHolder.getView<View>(R.id.online_status) as TextView
        val nameView = baseViewHolder.getView<View>(R.id.name) as TextView
        var leaveMessageVisibility = View.GONE
        // "RIGHT" and "LEFT" entries are swipe guide cards, not real users
        if (userInfo.user_id == "RIGHT" || userInfo.user_id == "LEFT") {
            onlineStatusView.visibility = View.GONE
            baseViewHolder.itemView.setOnClickListener(null)
            baseViewHolder.getView<View>(R.id.super_like_tv).visibility = View.GONE
            baseViewHolder.getView<View>(R.id.leave_message_iv).visibility = View.GONE
            val pagFile: PAGFile?
            if (userInfo.user_id == "RIGHT") {
                nameView.text = OfoApp.app.getString(R.string.swipe_right_to_add)
                pagFile =
                    PAGFile.Load(
                        OfoApp.app.getAssets(),
                        "slide_right.pag",
                    )
            } else {
                nameView.text = OfoApp.app.getString(R.string.swipe_left_to_pass)
                pagFile =
                    PAGFile.Load(
                        OfoApp.app.getAssets(),
                        "slide_left.pag",
                    )
            }
            pagView.visibility = View.VISIBLE
            pagView.setComposition(pagFile)
            pagView.setRepeatCount(0)
            pagView.setScaleMode(2)
            val preferMeet = LoginModel.currentUser.prefer_meet
            val avatarResId: Int
            // "boy" picks male_right and "girl" picks female_right; any other value picks
            // female_right unless the current user isGirl, in which case male_right.
            avatarResId =
                if (preferMeet != "boy") {
                    if (preferMeet == "girl" || !LoginModel.currentUser.isGirl) {
                        R.mipmap.female_right
                    } else {
                        R.mipmap.male_right
                    }
                } else {
                    R.mipmap.male_right
                }
            (baseViewHolder.getView<View>(R.id.iv_avatar) as ImageView).setImageResource(avatarResId)
            // The method returns right after starting the animation, so none of the user fields
            // below are applied to guide cards.
            pagView.play()
            return
        }
        // Hides the animation view that a guide card bound earlier to this holder may have left
        // visible.
        pagView.visibility = View.GONE
        (baseViewHolder.getView<View>(R.id.iv_avatar) as ImageView).loadPlaceholderImage(
            userInfo.avatar,
            ScreenUtils.dp2px(context, 8.0f),
        )
        // A null nickname becomes "" so the first span is empty and the age span starts at 0.
        val rawNickname = userInfo.nickname
        if (rawNickname == null) {
            nickname = ""
        } else {
            nickname = rawNickname
        }
        // The nickname range gets the name style and everything from the separator to the end gets
        // the age style; for "Ann  |  22" those ranges are 0 to 3 and 3 to 10.
        val nameAndAge = nickname + "  |  " + userInfo.age
        val spannableString = SpannableString(nameAndAge)
        spannableString.setSpan(
            TextAppearanceSpan(
                OfoApp.app,
                R.style.RequestNameStyle,
            ),
            0,
            nickname.length,
            33,
        )
        spannableString.setSpan(
            TextAppearanceSpan(
                OfoApp.app,
                R.style.RequestAgeStyle,
            ),
            nickname.length,
            nameAndAge.length,
            33,
        )
        nameView.setText(spannableString, TextView.BufferType.SPANNABLE)
        baseViewHolder.itemView.setOnClickListener {
            actionListener.onAction(userInfo, "upper")
        }
        onlineStatusView.setText(userInfo.online_status)
        val onlineStatus = userInfo.online_status
        // Null or empty online_status hides the view; setText runs first either way.
        onlineStatusView.visibility = if (onlineStatus != null && onlineStatus.length != 0) View.VISIBLE else View.GONE
        val superlike = userInfo.superlike
        val superLikeView = baseViewHolder.getView<View>(R.id.super_like_tv)
        superLikeView.visibility = if (superlike != null && superlike.is_superlike) View.VISIBLE else View.GONE
        val leaveMessageView = baseViewHolder.getView<View>(R.id.leave_message_iv)
        val superlike2 = userInfo.superlike
        // The leave-message marker needs both an active superlike and a non-empty leave_message;
        // otherwise it stays at the GONE default set above.
        if (superlike2 != null && superlike2.is_superlike) {
            val superlike3 = userInfo.superlike
            if (superlike3 != null) {
                val leaveMessage = superlike3.leave_message
                if (leaveMessage != null && leaveMessage.length > 0) {
                    leaveMessageVisibility = View.VISIBLE
                }
            }
        }
        leaveMessageView.visibility = leaveMessageVisibility
        (baseViewHolder.getView<View>(R.id.iv) as ImageView).visibility = View.INVISIBLE
    }

    /**
     * Implemented by the host to react to card actions; this adapter only ever sends "upper" from
     * a real user's card tap.
     */
    interface SwipeActionListener {
        fun onAction(userInfo: UserInfo, action: String)
    }
}
