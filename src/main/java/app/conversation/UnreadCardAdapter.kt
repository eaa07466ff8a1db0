package app.conversation

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nex3z.flowlayout.FlowLayout
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.profile.views.DetailTagView
import com.sylabex.ofo.business.user.entity.TagItem
import io.rong.imkit.utils.RongDateUtils
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import app.chat.birthday.summarize
import app.chat.ui.ConversationCleaner
import app.chat.ui.VirtualUserInfoStore
import app.callbacks.CallbackDispatcher
import app.core2.ThreadUtils
import app.base.ext.ScreenUtils as DensityUtils
import app.party.view.ItemVisibilityTracker
import app.ui2.loadImage
import app.util3.AppUtils

/**
 * mode is fixed per adapter. 0 uses the single-card layout with chat, mark-read and profile
 * actions, and any other value uses the batch layout with a selectable read icon.
 */
class UnreadCardAdapter constructor(
    val mode: Int,
    clickListener: ConversationListener,
    recyclerView: RecyclerView
) : BaseQuickAdapter<Any, BaseViewHolder>(0, null) {
    val clickListener: ConversationListener
    var selected = false
    /**
     * Keyed by view type, which is always mode (see getDefItemViewType).
     */
    val layoutIds = SparseIntArray().apply {
        put(0, R.layout.item_unread_user_card)
        put(1, R.layout.item_unread_user_card_batch)
    }

    init {
        this.clickListener = clickListener
        // Item visibility tracking is bound to the given RecyclerView once, at construction.
        ItemVisibilityTracker().attach(recyclerView, CallbackDispatcher(this, 11))
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layout = layoutIds.get(viewType)
        val inflater = LayoutInflater.from(parent.context)
        return this.createBaseViewHolder(inflater.inflate(layout, parent, false))
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val conversation = item as Conversation
        val userInfo: UserInfo?
        if (conversation.conversationType == Conversation.ConversationType.GROUP) {
            val key = conversation.targetId
            userInfo = VirtualUserInfoStore.getVirtualUserInfo(key)
        } else {
            val key2 = conversation.targetId
            userInfo = ConversationCleaner.getCachedUserInfo(key2)
        }
        // When no user info is cached, nothing on the row is bound.
        if (userInfo != null) {
            if (this.mode == 0) {
                val goToChat = holder.getView<LinearLayout>(R.id.ll_go_to_chat)
                goToChat.setOnClickListener(SwitchClickListener(0, this, conversation))
                val markRead = holder.getView<TextView>(R.id.tv_mark_read)
                markRead.setBackground(markRead.context.getDrawable(R.drawable.bg_d1d6e0_r24))
                markRead.setTextColor(Color.parseColor("#141C2F"))
                markRead.setOnClickListener(ExtraClickListener(markRead, this, conversation, 0))
                val user_region = holder.getView<ConstraintLayout>(R.id.cl_user_region)
                user_region.setOnClickListener { clickListener.onUserConversationClick(userInfo, conversation) }
            } else {
                val ivRead = holder.getView<ImageView>(R.id.iv_read)
                ivRead.setOnClickListener(ClickDispatcher(ivRead, this, conversation, 0))
                val cardView = holder.getView<ConstraintLayout>(R.id.cl_user_card)
                cardView.setOnClickListener { ivRead.performClick() }
                val ivRead2 = holder.getView<ImageView>(R.id.iv_read)
                // Batch rows start from the adapter-wide selected flag. A click then toggles only
                // that row's icon and reports it through ClickDispatcher kind 0.
                ivRead2.setSelected(this.selected)
            }
            val ivAvatar = holder.getView<ImageView>(R.id.ov_avatar)
            ivAvatar.loadImage(userInfo.avatar)
            val tv_name = holder.getView<TextView>(R.id.tv_name)
            tv_name.setText(userInfo.nicknameShow)
            val onlineStatus =
                holder.getView<View>(R.id.status_online)
            onlineStatus.setVisibility(
                if (!userInfo.online) View.GONE else View.VISIBLE
            )
            val tvAge = holder.getView<TextView>(R.id.tv_age)
            tvAge.setText(userInfo.age.toString())
            if (userInfo.is_superlike) {
                val drawable =
                    ContextCompat.getDrawable(tvAge.context, R.mipmap.super_like_small_icon)
                if (drawable != null) {
                    // setCompoundDrawables draws nothing unless bounds are set, hence the explicit
                    // bounds here and for the zodiac icon.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                }
                tvAge.setCompoundDrawables((null) as Drawable?, (null) as Drawable?, drawable, (null) as Drawable?)
                tvAge.setCompoundDrawablePadding(DensityUtils.dpToPx(4f))
            } else {
                // Clears the icon so a recycled row does not keep a previous user's super-like
                // mark.
                tvAge.setCompoundDrawables((null) as Drawable?, (null) as Drawable?, (null) as Drawable?, (null) as Drawable?)
            }
            val tvBio = holder.getView<TextView>(R.id.tv_bio)
            tvBio.setText(userInfo.bio)
            holder.getView<View>(R.id.bio_group)
                .setVisibility(if (userInfo.bio.length == 0) View.GONE else View.VISIBLE)
            val zodiacItems: List<Any> =
                AppUtils.getZodiacItems(userInfo.zodiac_index)
            val cityText = userInfo.countryCityLookText
            if (cityText.length == 0) {
                holder.getView<View>(R.id.tv_location)
                    .setVisibility(View.GONE)
            } else {
                holder.getView<View>(R.id.tv_location).setVisibility(View.VISIBLE)
                holder.getView<TextView>(R.id.tv_location)
                    .setText(cityText)
            }
            val zodiac = holder.getView<TextView>(R.id.tv_zodiac)
            if (zodiacItems.isEmpty()) {
                zodiac.setVisibility(View.GONE)
            } else {
                val context = zodiac.context
                // getZodiacItems is read as icon resource id at index 0 and label at index 2.
                val resId = zodiacItems.get(0) as Int
                val drawable2 = ContextCompat.getDrawable(context, resId)
                if (drawable2 != null) {
                    drawable2.setBounds(
                        0,
                        0,
                        drawable2.getIntrinsicWidth(),
                        drawable2.getIntrinsicHeight()
                    )
                }
                if (drawable2 != null) {
                    drawable2.setTint(Color.parseColor("#838995"))
                }
                zodiac.setCompoundDrawables(drawable2, (null) as Drawable?, (null) as Drawable?, (null) as Drawable?)
                zodiac.setCompoundDrawablePadding(DensityUtils.dpToPx(6f))
                val zodiacText = zodiacItems.get(2) as String
                zodiac.setText(zodiacText)
            }
            val tagSource: ArrayList<TagItem> = ArrayList<TagItem>()
            val tags = userInfo.tags
            if (tags != null) {
                tagSource.addAll(tags)
            }
            // Marks tags the logged-in user shares, matched by tag_id, and skips this for the
            // user's own card. The flag is set on the TagItem objects taken from userInfo.tags and
            // is never cleared here.
            if (!LoginModel.isCurrentUser(userInfo.user_id)) {
                for (tag in tagSource) {
                    val currentUser = LoginModel.currentUser
                    val userTags = currentUser.tags
                    if (userTags != null) {
                        for (userTag in userTags) {
                            if (tag.tag_id == userTag.tag_id) {
                                tag.isSameTome = true
                            }
                        }
                    }
                }
            }
            val labelContent = holder.getView<FlowLayout>(R.id.label_content)
            labelContent.removeAllViews()
            val validTags: ArrayList<TagItem> = ArrayList<TagItem>()
            // Duplicates by tag_id are dropped, keeping the first. A null tag_id counts as one
            // key.
            val seen = HashSet<String?>()
            val uniqueTags: MutableList<TagItem> = ArrayList<TagItem>()
            val iterator3 = tagSource.iterator()
            while (iterator3.hasNext()) {
                val tag = iterator3.next()
                if (seen.add(tag.tag_id)) {
                    uniqueTags.add(tag)
                }
            }
            for (tag2 in uniqueTags) {
                val textSize = 12.0f
                val tagView = DetailTagView.TagViewFactory.create(context, tag2, textSize)
                // Shared tags go to the front, and because each is inserted at index 0 they end up
                // in reverse order of appearance. validTags mirrors the child order so the
                // overflow pass can rebuild the same sequence.
                if (tag2.isSameTome) {
                    validTags.add(0, tag2)
                    labelContent.addView(tagView, 0)
                } else {
                    validTags.add(tag2)
                    labelContent.addView(tagView)
                }
            }
            val labelGroup = holder.getView<View>(R.id.label_group)
            labelGroup.setVisibility(if (labelContent.childCount <= 0) View.GONE else View.VISIBLE)
            // Delayed 100 ms so the FlowLayout has laid out its children before the visible ones
            // are counted.
            val handler = Handler(Looper.getMainLooper())
            val task = TagOverflowRunnable(ThreadUtils.Dispatcher, labelContent, validTags, this)
            handler.postDelayed(task, 100L)
            val messageAvatar = holder.getView<ImageView>(R.id.ov_message_avatar)
            messageAvatar.loadImage(userInfo.avatar)
            val messageTime = holder.getView<TextView>(R.id.tv_message_time)
            val sentTime = conversation.sentTime
            messageTime.setText(
                RongDateUtils.getConversationFormatDate(
                    sentTime,
                    OfoApp.Companion.appContext
                )
            )
            val messageContent = holder.getView<TextView>(R.id.tv_message_content)
            // Text messages show their raw content, and other message types show a summary.
            messageContent.setText(
                if (conversation.latestMessage is TextMessage) (conversation.latestMessage as TextMessage).content else summarize(
                    conversation.latestMessage
                )
            )
            val unread = holder.getView<TextView>(R.id.tv_unread)
            unread.setText(conversation.unreadMessageCount.toString())
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        return this.mode
    }
}
