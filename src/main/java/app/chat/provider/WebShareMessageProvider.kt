/*
 * Renders WebShareMessage entries as a card with an image and text, and routes taps to the
 * message's jump_url. onCreateMessageContentViewHolder inflates the layout, checks for four
 * required children and stores them as a CornerTextBinding in the root view's tag.
 * bindMessageContentViewHolder reads that tag back, so both methods rely on the same tag object. A
 * tap on the item and a tap on the binding's subtitle view both open jump_url through
 * DeepLinkBuilder. The summary shows the title, or "Activity Share" when there is none.
 */
package app.chat.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.message.WebShareMessage
import app.ui.binding.CornerTextBinding
import app.ui2.loadImageSimple
import androidx.viewbinding.ViewBindings
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent
import app.route.DeepLinkBuilder

class WebShareMessageProvider : PartyPortraitMessageProvider<WebShareMessage>() {
    override fun isMessageViewType(content: MessageContent?): Boolean {
        return content is WebShareMessage && !content.isDestruct
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val layoutId = R.layout.im_activity_share_message
        val view = androidx.room.ViewTextHelpers.inflate(parent, layoutId, null, false)
        // The layout must contain every required child view
        var missingId = R.id.desc
        val desc = ViewBindings.findChildViewById<TextView>(view, R.id.desc)
        if (desc != null) {
            missingId = R.id.go
            val go = ViewBindings.findChildViewById<TextView>(view, R.id.go)
            if (go != null) {
                missingId = com.appsflyer.R.id.icon
                val icon = ViewBindings.findChildViewById<LitCornerImageView>(view, com.appsflyer.R.id.icon)
                if (icon != null) {
                    missingId = com.appsflyer.R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(view, com.appsflyer.R.id.title)
                    if (title != null) {
                        val layout = view as ConstraintLayout
                        // The found children are cached in the tag so binding needs no further
                        // lookups; bind casts the tag back to CornerTextBinding.
                        layout.tag = CornerTextBinding(desc, go, title, layout, icon)
                        return ViewHolder(context, layout)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onItemClick(holder: ViewHolder?, wmessage: WebShareMessage?, message: UiMessage?, position: Int, p: List<UiMessage>?, listener: IViewProviderListener<UiMessage>?): Boolean {
        // A null message or jump_url falls back to an empty route string, and returning true marks
        // the tap as handled.
        DeepLinkBuilder.buildUri(wmessage?.jump_url?: "").start(null)
        return true
    }

    override fun bindMessageContentViewHolder(holder: ViewHolder, header: ViewHolder, wmessage: WebShareMessage, message: UiMessage, i: Int, list: List<UiMessage>?, iViewProviderListener: IViewProviderListener<UiMessage>?) {
        super.bindMessageContentViewHolder(holder, header, wmessage, message, i, list, iViewProviderListener)
        // Makes the rc_content background in the header transparent.
        header.setBackgroundRes(R.id.rc_content, io.rong.imkit.R.color.picture_color_transparent)
        val binding = holder.itemView.tag as CornerTextBinding
        // Null title and text become empty strings, so a recycled row never keeps the previous
        // message's text.
        binding.captionText.text = wmessage.title ?: ""
        binding.titleText.text = wmessage.text ?: ""
        val imageView: LitCornerImageView = binding.cornerImage


        imageView.loadImageSimple(wmessage.pic_url)

        // The listener is replaced on each bind and captures this row's message, so a recycled
        // view opens the current jump_url.
        binding.subtitleText.setOnClickListener {
            DeepLinkBuilder.buildUri(wmessage.jump_url ?: "").start(null)
        }
    }
    override fun getSummarySpannable(context: Context?, wmessage: WebShareMessage?): Spannable {
        // A null message or a null title both give the fixed "Activity Share" summary.
        return SpannableString(wmessage?.title?:"Activity Share")
    }
}
