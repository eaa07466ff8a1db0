/*
 * Shows a shared party activity as a fixed-width poster card and opens the party room when tapped.
 * The activity details are sent as a JSON string in activityInfo. Gson parses that string in bind
 * to fill the poster, start time and subscriber count, and parses it again on click to get the
 * party id. The other fields come straight from the message. The shared base provider binds first,
 * then this class replaces the bubble background and sets the card width.
 */
package app.chat.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.message.ShareActivityMessage
import com.sylabex.party.entity.ActivityNoticeInfo
import app.ui.binding.ShareActivityBinding
import app.base.ext.ScreenUtils
import app.ui2.loadImageSimple
import app.util3.JsonUtils
import app.route.DeepLinkBuilder
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class ShareActivityMessageProvider : PartyPortraitMessageProvider<ShareActivityMessage>() {
    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        content: ShareActivityMessage,
        message: UiMessage,
        position: Int,
        payloads: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?,
    ) {
        // The base provider binds first, so the background and width set below override whatever
        // it applied to the container.
        super.bindMessageContentViewHolder(holder, parentHolder, content, message, position, payloads, listener)
        parentHolder.setBackgroundRes(R.id.rc_content, io.rong.imkit.R.color.picture_color_transparent)
        val binding = ShareActivityBinding.bind(holder.itemView)
        binding.root.apply {
            // The cast requires the item view to sit in a FrameLayout parent by bind time. The
            // view is inflated with no parent in onCreateMessageContentViewHolder, so its layout
            // params only exist once it has been added.
            val layoutParams = layoutParams as FrameLayout.LayoutParams
            // Converting to pixels per bind keeps the card at 225dp on every screen density; for
            // example, at density 2.0 this is 450px.
            layoutParams.width = ScreenUtils.dpToPx(parentHolder.context, 225f)
            setLayoutParams(layoutParams)
        }
        val activityInfo = content.activityInfo
        // The JSON is parsed again on every bind; nothing caches the result between binds or on
        // the holder.
        val activityNoticeInfo = JsonUtils.GSON.fromJson(activityInfo, ActivityNoticeInfo::class.java)
        binding.ivPoster.loadImageSimple(activityNoticeInfo.background)
        binding.tvStartTime.text = activityNoticeInfo.start_time
        // subscribe_num is turned into text with toString, so a number is not mistaken for a
        // string resource id by setText.
        binding.tvSubscribeNum.text = activityNoticeInfo.subscribe_num.toString()
        binding.tvShowId.text = "ID : ${content.showId}"
        binding.tvPartyName.text = content.partyName
        binding.tvShareDesc.text = content.leaveWords
        // Null or empty leave words hide the description instead of leaving an empty gap. Any
        // other value shows it, so a recycled row with leave words from a previous message is made
        // visible again here.
        binding.tvShareDesc.visibility = if (content.leaveWords.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun getSummarySpannable(
        context: Context?,
        content: ShareActivityMessage?,
    ): Spannable {
        // The preview shows the sender's leave words, or an empty string when there are none or
        // the content is null.
        return SpannableString(content?.leaveWords ?: "")
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        if (messageContent is ShareActivityMessage) {
            return !messageContent.isDestruct
        }
        return false
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        // The inflated root is handed to the holder through the binding; bind() calls bind on that
        // same root again to reach the child views.
        return ViewHolder(
            parent.context,
            ShareActivityBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.view_share_activity_message, null, false)).root,
        )
    }

    override fun onItemClick(
        holder: ViewHolder?,
        content: ShareActivityMessage?,
        message: UiMessage?,
        position: Int,
        payloads: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?,
    ): Boolean {
        val activityInfo = content?.activityInfo
        // The activity JSON is parsed again here because bind keeps no parsed copy.
        val activityNoticeInfo = JsonUtils.GSON.fromJson(activityInfo, ActivityNoticeInfo::class.java)
        // The party room is opened through a deep-link route with the party id and an
        // activity_notice source tag. start is given null for its argument.
        DeepLinkBuilder.buildUri("/party/room")
            .putExtra("id", activityNoticeInfo.party_id)
            .putExtra("fromParam", "activity_notice")
            .start(null)
        return true
    }
}
