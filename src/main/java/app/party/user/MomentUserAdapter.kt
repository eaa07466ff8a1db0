/*
 * Binds users into one of two row layouts, chosen once by isNewLayout at construction. The new
 * layout caches its view binding in the row's tag and sends row clicks through one lazily built
 * ClickDelegate that every row shares. The old layout shows a cached secondary name when there is
 * one, and runs a party animation for users with a new_party value. The ChatOpener passed in is
 * used as a BlockUserListener, so it must be a subtype of that interface.
 */
package app.party.user

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.recharge.ClickDispatcher as AvatarClickListener
import app.chat.ui.ClickListener as ChatActionListener
import app.chat.ui.ClickActionListener
import app.config3.AsrConfig
import app.config3.SecondaryNameCache
import app.party.PartyChatManager
import app.ui.binding.ViewMomentUserNewBinding
import app.ui2.loadImage
import app.userlist.ChatOpener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo

class MomentUserAdapter(val isNewLayout: Boolean, listener: ChatOpener) :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(
        if (isNewLayout) R.layout.view_moment_user_new else R.layout.view_moment_user
    ) {
    val listener: BlockUserListener = listener
    /**
     * The delegate is built on first access and then reused, so every row's ClickActionListener
     * gets the same instance.
     */
    val holderHolder = lazy {
        ClickDelegate(this.listener)
    }
    /** The avatar click's fallback: the same shared delegate a new-layout row click uses. */
    val clickHandler: ClickDelegate?
        get() = holderHolder.value

    override fun convert(helper: BaseViewHolder, item: UserInfo) {
        if (isNewLayout) {
            // The first bind of a row creates the binding, and later binds of the recycled view
            // cast the cached tag. This assumes nothing else stores a different object in that
            // tag.
            val holder: ViewMomentUserNewBinding =
                (helper.itemView.tag ?: ViewMomentUserNewBinding.bind(helper.itemView)) as ViewMomentUserNewBinding
            helper.itemView.tag = holder
            holder.avatar.loadImage(item.avatar)
            holder.subtitle.text = item.nickname
            holder.inner.rootView.setGender(item)
            holder.ivOnline.isVisible = !item.online_status.isNullOrEmpty()
            // Shows the online status when it is non-empty and otherwise falls back to the bio.
            // For example, a null status with bio "hi" shows "hi".
            holder.nameText.text = item.online_status.takeIf { !it.isNullOrEmpty() } ?: item.bio
            val actionExecutor = ClickActionListener(4, holderHolder.value, item)
            holder.root.setOnClickListener(actionExecutor)
            // The superlike icon stays hidden unless the enableShowSuperlike config flag is true,
            // and the flag defaults to false when unset.
            val showSuperlike = AsrConfig.getBoolean("enableShowSuperlike", false)
            holder.image.isVisible = showSuperlike
            if (showSuperlike) {
                holder.image.background = ContextCompat.getDrawable(
                    holder.image.context,
                    if (item.has_superlike) {
                        R.mipmap.icon_super_like_chat
                    } else if (item.is_friend && "tab_my_likes" == "tab_my_likes") {
                        // this list always counts as the my-likes tab
                        R.mipmap.icon_chat
                    } else {
                        R.mipmap.icon_action_super_like
                    }
                )
            }
            // Returns early so that none of the old-layout binding below touches the new layout's
            // views.
            return
        }
        PartyChatManager.getInstance()
        val title = item.nickname
        // A cached secondary name replaces the nickname only if it is non-empty. A missing cache
        // entry and an empty to_user_name both keep the nickname.
        val nickname = SecondaryNameCache.get(item.user_id)?.let {
            if (it.to_user_name.isNullOrEmpty()) {
                title
            } else {
                it.to_user_name
            }
        } ?: title
        helper.setText(R.id.tv_nickname, nickname)
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        ivAvatar.setOnClickListener(AvatarClickListener(7, item, this))
        val loadImage: () -> Unit = {
            ivAvatar.loadImage(item.avatar)
        }
        loadImage()
        helper.itemView.setOnClickListener(ChatActionListener(4, this, item))
        val bg = helper.getView<View>(R.id.portrait_bg)
        val name = helper.getView<View>(R.id.room_tv)
        val anim = helper.getView<ImageView>(R.id.anim).drawable
        // The anim view must hold an AnimationDrawable, or this cast throws ClassCastException.
        anim as AnimationDrawable
        // Both branches set every value explicitly, because recycled rows keep the previous user's
        // visibility and animation state.
        if (!item.new_party.isNullOrEmpty()) {
            bg.visibility = View.VISIBLE
            name.visibility = View.VISIBLE
            anim.start()
        } else {
            bg.visibility = View.INVISIBLE
            name.visibility = View.GONE
            anim.stop()
        }
    }
}
