/*
 * Binds a normal party chat message row: it builds or reuses a view binding cached on the item
 * view, then renders the text. Text with mentions becomes clickable @-user links, with line
 * spacing chosen by how many mentions name the logged-in user; other text is shown plain. It then
 * loads a chat bubble background, attaches a long-click handler and binds the sender's badge. The
 * companion's px metrics are computed once, when the class is first loaded, from the application's
 * display metrics.
 */
package app.party.chat2

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.views.ShineTextView
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.entity.ChatMessage
import app.iterators.ListBuilders
import app.party.chat.MessageItem
import app.party.view.BubbleLoader
import app.mention.MentionHelper
import app.mention2.AtUserMovementMethod
import app.dispatch4.DispatchingCallback
import app.ui.binding.PartyMsgBadgeBinding
import app.ui.binding.ViewPartyMessageBinding
import app.base.ext.ScreenUtils
import app.base.ext.ScreenUtils as DensityUtils
import androidx.viewbinding.ViewBindings
import java.util.regex.Pattern

class PartyNormalMessageProvider : BaseUserMessageProvider() {

    companion object {
        @JvmField
        val highlightColor = Color.parseColor("#FF4EA9FF")

        /**
         * bubble content max width, 180dp in px
         */
        @JvmField
        val bubbleMaxWidth = DensityUtils.dpToPx(180.0f)

        // px values
        @JvmField
        val strokeWidth = ScreenUtils.dpToPx(OfoApp.getApp(), 1.1f)
        @JvmField
        val avatarSize = ScreenUtils.dpToPx(OfoApp.getApp(), 20.0f)
        @JvmField
        val cornerRadius = ScreenUtils.dpToPx(OfoApp.getApp(), 6.0f)
        @JvmField
        val smallPadding = ScreenUtils.dpToPx(OfoApp.getApp(), 2.0f)
        @JvmField
        val textSize = (14.0f * OfoApp.getApp().resources.displayMetrics.scaledDensity + 0.5f).toInt()

        // Self-mention highlight metrics, in px. A horizontal padding of -1 is derived from the
        // text size; a vertical padding, max width or baseline shift of 0 is left unset.
        @JvmField
        val horizontalPadding = -1f
        @JvmField
        val radius = cornerRadius.toFloat()
        @JvmField
        val verticalPadding = smallPadding.toFloat()
        @JvmField
        val maxWidth = bubbleMaxWidth.toInt()
        @JvmField
        val baselineShift = 0f
    }

    override fun getItemViewType() = 1

    override fun getLayoutRes() = R.layout.view_party_message

    override fun getKeywords(): List<String> = ListBuilders.listOf("party_chat_normal")

    override fun bindView(holder: BaseViewHolder, data: ChatMessage) {
        // Base class binding runs first, before this row's own views are set.
        super.bindView(holder, data)
        // The binding is created once and cached on the item view's tag
        val binding = holder.itemView.tag as? ViewPartyMessageBinding ?: run {
            val itemView = holder.itemView
            // Holds the ID of the view being checked next, so a failed lookup names exactly that
            // view in the exception; each level advances it before its lookup.
            var missingId = R.id.avatar
            if (ViewBindings.findChildViewById(itemView, R.id.avatar) as FrameAvatarView? != null) {
                missingId = R.id.badge_layout
                val badgeView = ViewBindings.findChildViewById<android.view.View>(itemView, R.id.badge_layout)
                if (badgeView != null) {
                    val badgeBinding = PartyMsgBadgeBinding.bind(badgeView)
                    missingId = R.id.barrier
                    if (ViewBindings.findChildViewById(itemView, R.id.barrier) as Barrier? != null) {
                        missingId = com.appsflyer.R.id.content
                        val content = ViewBindings.findChildViewById(itemView, com.appsflyer.R.id.content) as TextView?
                        if (content != null) {
                            missingId = R.id.name
                            if (ViewBindings.findChildViewById(itemView, R.id.name) as ShineTextView? != null) {
                                missingId = R.id.party_invite
                                if (ViewBindings.findChildViewById(itemView, R.id.party_invite) as ImageView? != null) {
                                    // The binding is built and stored on the tag only when all six
                                    // required views exist, so later binds of a recycled view skip
                                    // these lookups.
                                    return@run ViewPartyMessageBinding(itemView as ConstraintLayout, badgeBinding, content)
                                        .apply { holder.itemView.tag = this }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = itemView.resources.getResourceName(missingId)
            // A layout lacking any required child fails here on first bind rather than later with
            // a null view.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        val textContent = data.textContent
        val hasMentions = MentionHelper.hasMentions(textContent)
        if (hasMentions) {
            val context = holder.itemView.context
            val startSpan = StringBuilder(data.textContent)
            val valueText = holder.getView<TextView>(com.appsflyer.R.id.content)
            val mentionMe = LoginModel.currentUser.virtual_uid
            var mentionMeCount = 0
            if (!TextUtils.isEmpty(textContent)) {
                // Group 2 captures an alphanumeric id after a lazily matched name, e.g.
                // "@(name:Ann,id:a1B2)" yields a1B2.
                val matcher = Pattern.compile("@\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)")
                    .matcher(textContent)
                while (matcher.find()) {
                    val id = matcher.group(2)
                    // Only mentions whose id equals the current user's virtual_uid are counted;
                    // empty ids are skipped.
                    if (!TextUtils.isEmpty(id) && TextUtils.equals(id, mentionMe)) {
                        mentionMeCount++
                    }
                }
            }
            // For example, no self-mentions give 1.12, one gives 1.25, and two or more give 1.4.
            val lineSpace = if (mentionMeCount == 0) 1.12f else if (mentionMeCount > 1) 1.4f else 1.25f
            valueText.setLineSpacing(0f, lineSpace)
            val callback = MentionCallback(DispatchingCallback(startSpan, 12), context)
            val text = MentionHelper.parseAtUserLinks(textContent, callback)
            // One movement method instance is created lazily and shared by every row.
            if (AtUserMovementMethod.sAtUserMovementMethod == null) {
                AtUserMovementMethod.sAtUserMovementMethod = AtUserMovementMethod()
            }
            valueText.movementMethod = AtUserMovementMethod.sAtUserMovementMethod
            valueText.text = text
        } else {
            // Rows are recycled, so spacing and the movement method are reset here; otherwise a
            // mention row's settings would carry over to plain text.
            binding.content.setLineSpacing(0f, 1f)
            binding.content.movementMethod = null
            binding.content.text = data.textContent
        }

        val contentView = binding.content
        // Uses the sender's equipped chat bubble file id; failing that, the fallback bubble if
        // they are in the v club; otherwise an empty string.
        val id = resolveUserInfo(data, null)?.current_used_resources?.chat_bubble?.fileid
            ?: if (resolveUserInfo(data, null)?.is_in_v_club == true) BubbleLoader.fallbackBubbleId else ""
        // The default background drawable is passed along with the id.
        BubbleLoader.loadBubble(contentView, R.drawable.party_message_bg, id)
        contentView.setOnLongClickListener(MessageLongClickListener(data))

        // The badge is bound with the user resolved from the message's sender.
        binding.badgeLayout.rootView.bindUser(
            MessageItem.UserInfoResolver.resolveUserInfo(
                data,
                data.from
            )
        )
    }
}
