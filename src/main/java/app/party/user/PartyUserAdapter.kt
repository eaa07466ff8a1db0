/*
 * Binds party users into rows with a display name, a framed avatar, a follow toggle and a party
 * indicator. Avatar, follow-button and whole-row clicks go to separate listeners, and each
 * listener is given the item and a type number. The follow listener also receives this adapter.
 */
package app.party.user

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.chat.provider2.ActionClickListener
import app.config3.SecondaryNameCache
import app.party.chat.SystemMessageSender
import app.profile.OnClickDispatcher
import app.timeline.user.PartyUserViewModel
import app.ui3.SwitchClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.FrameAvatarView

class PartyUserAdapter(val viewModel: PartyUserViewModel) :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.party_view_user) {
    val lock = Object()
    /** The party-count callback the friend list sets. */
    var partyCountBack: callbacks.ConversationManager? = null
    override fun convert(helper: BaseViewHolder, item: UserInfo) {
        val title = item.nickname
        // The cache is keyed by virtual_uid, unlike MomentUserAdapter, which uses user_id. A
        // missing entry or an empty to_user_name falls back to the nickname.
        val nickname = SecondaryNameCache.get(item.virtual_uid)?.let {
                if (it.to_user_name.isNullOrEmpty()) {
                    title
                } else {
                    it.to_user_name
                }
            } ?: title
        helper.setText(R.id.tv_nickname, nickname)
        val ivAvatar = helper.getView<FrameAvatarView>(R.id.iv_avatar)
        ivAvatar.setOnClickListener(ActionClickListener(item, 1))
        ivAvatar.bindUser(item, true)
        val follow = helper.getView<TextView>(R.id.unblock)
        // Text and background are both set in each branch, so a recycled row never keeps the style
        // of the other follow state.
        if (item.followed) {
            follow.text = SystemMessageSender.getStringRes(R.string.unfollow)
            follow.setBackgroundResource(R.drawable.btn_default_light_bg)
        } else {
            follow.text = SystemMessageSender.getStringRes(R.string.follow)
            follow.setBackgroundResource(R.drawable.btn_default_bg)
        }
        follow.setOnClickListener(SwitchClickListener(4, this, item))
        val bg = helper.getView<View>(R.id.portrait_bg)
        val name = helper.getView<View>(R.id.room_tv)
        val anim = helper.getView<ImageView>(R.id.anim).drawable
        // The anim view must hold an AnimationDrawable, or this cast throws.
        anim as AnimationDrawable
        // A non-empty new_party shows the portrait background and room label and starts the
        // animation. Otherwise the background is hidden but still takes space, the label is
        // removed from layout, and the animation is stopped.
        if (!item.new_party.isNullOrEmpty()) {
            bg.visibility = View.VISIBLE
            name.visibility = View.VISIBLE
            anim.start()
        } else {
            bg.visibility = View.INVISIBLE
            name.visibility = View.GONE
            anim.stop()
        }
        helper.itemView.setOnClickListener(OnClickDispatcher(item, 3))
    }
}
