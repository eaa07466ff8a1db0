/*
 * Displays love-certificate messages as a fixed-width card showing the sender and receiver avatars
 * and names, the gift image and a formatted marriage date, and opens a certificate dialog when
 * tapped. The message carries the sender, receiver and gift as JSON strings. Both binding and
 * clicking parse these strings with Gson into UserInfo and Gift objects. On click, the parsed data
 * goes into a SendGiftResult, which is passed to LoverCertificateFragment under the "data"
 * argument key. Binding calls the parent provider first, then replaces the bubble background with
 * a transparent one before filling in the card.
 */
package app.chat.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.party.envelope.LoverCertificateFragment
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.message.LoveCertificateMessage
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.SendGiftResult
import app.base.ext.ScreenUtils
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.Pair
import network.api.DateFormatCache
import databinding.ViewLoverCertificateBinding
import common.bundle.BundleUtils
import app.ui2.loadImage
import app.ui2.loadImageSimple
import app.ui.LiteEyeUtils
import app.util3.JsonUtils

class LoveCertificateMessageProvider : PartyPortraitMessageProvider<LoveCertificateMessage>() {

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The inflated view is wrapped in a binding only to get its root. Each bind later re-binds
        // holder.itemView to reach the child views.
        return ViewHolder(
            parent.context, ViewLoverCertificateBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.view_lover_certificate, null, false)
            ).root
        )
    }

    override fun isMessageViewType(uiMessage: MessageContent?): Boolean {
        return uiMessage is LoveCertificateMessage && !uiMessage.isDestruct
    }

    override fun getSummarySpannable(context: Context?, messageContent: LoveCertificateMessage?): Spannable {
        // Every certificate shows the same fixed summary text, whatever the message contains.
        return SpannableString("Love Certificate");
    }

    override fun onItemClick(
        viewHolder: ViewHolder?,
        messageContent: LoveCertificateMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        iViewProviderListener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // The same JSON-to-entity mapping as in bindMessageContentViewHolder, repeated here so the
        // dialog gets its own SendGiftResult.
        val info = SendGiftResult().apply {
            user_info = JsonUtils.GSON.fromJson(messageContent?.receiverInfo, UserInfo::class.java)
            fromUser = JsonUtils.GSON.fromJson(messageContent?.senderInfo, UserInfo::class.java)
            gift = JsonUtils.GSON.fromJson(messageContent?.giftInfo, Gift::class.java)
            // A null message or null status both give status 0.
            status = messageContent?.status ?: 0
            record_id = messageContent?.recordId
            // marriedTime is a numeric string; any other text falls back to 0.
            marriedTime = messageContent?.marriedTime?.toLongOrNull() ?: 0L
        }
        // The dialog opens only when the holder and its context are non-null. The click is
        // reported as handled, by returning true, in every case.
        viewHolder?.context?.let { context ->
            val fragment = LoverCertificateFragment()
            fragment.arguments = BundleUtils.bundleOf(Pair("data", info))
            LiteEyeUtils.showDialogSafely(context, fragment)
        }
        return true
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        t: LoveCertificateMessage,
        uiMessage: UiMessage,
        position: Int,
        messages: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        super.bindMessageContentViewHolder(
            holder,
            parentHolder,
            t,
            uiMessage,
            position,
            messages,
            listener
        )
        // Making rc_content transparent lets the certificate artwork show without the standard
        // message bubble behind it.
        parentHolder.setBackgroundRes(
            R.id.rc_content, io.rong.imkit.R.color.picture_color_transparent
        );
        val ivBg = ViewLoverCertificateBinding.bind(holder.itemView)

        (ivBg.root.layoutParams as FrameLayout.LayoutParams).apply {
            // The card is fixed at 204dp wide, converted to pixels for the current screen density.
            // The parameters are assigned back so the new width takes effect.
            width = ScreenUtils.dpToPx(parentHolder.context, 204f)
            ivBg.root.layoutParams = this
        }
        val receiverInfo = JsonUtils.GSON.fromJson(t.receiverInfo, UserInfo::class.java)
        val senderInfo = JsonUtils.GSON.fromJson(t.senderInfo, UserInfo::class.java)
        val giftInfo = JsonUtils.GSON.fromJson(t.giftInfo, Gift::class.java)

        ivBg.ivLeftAvatar.loadImage(senderInfo.avatar)
        ivBg.boyName.text = senderInfo.nickname


        ivBg.ivRing.loadImageSimple(giftInfo.thumbnail)

        ivBg.ivRightAvatar.loadImage(receiverInfo.avatar)
        ivBg.girlName.text = receiverInfo.nickname

        // TextView.setTextSize(float) reads its value in sp, so these sizes scale with the user's
        // font setting.
        ivBg.boyName.textSize = 10f
        ivBg.girlName.textSize = 10f
        ivBg.gettingMarriedTime.textSize = 7f
        when {
            // With no time the date label is cleared. When parsing fails and the error is caught
            // below, the label keeps whatever text the recycled view already had.
            t.marriedTime.isNullOrEmpty() -> { ivBg.gettingMarriedTime.text = "" }
            else -> try {
                // marriedTime is treated as seconds and multiplied by 1000 to get the milliseconds
                // Date expects; for example "86400" becomes 86400000 ms.
                val date = Date(t.marriedTime!!.toLong() * 1000)
                // 每个线程复用缓存的 SimpleDateFormat
                @Suppress("UNCHECKED_CAST")
                val formats = DateFormatCache.formats.get() as MutableMap<String, Any?>
                // The cache is keyed by the pattern string. The first bind on a thread creates the
                // formatter and stores it, and later binds on that thread reuse it.
                var format = formats["dd/MM/yyyy"] as SimpleDateFormat?
                if (format == null) {
                    // This constructor uses the device's default locale and time zone, so the
                    // shown day follows the phone's settings.
                    format = SimpleDateFormat("dd/MM/yyyy")
                    formats["dd/MM/yyyy"] = format
                }
                // The party_get_married_time string receives the formatted date as its single
                // argument.
                val str = holder.context.getString(
                    R.string.party_get_married_time,
                    format.format(date)
                )
                ivBg.gettingMarriedTime.text = str
            } catch (ex: Exception) {
            }
        }

    }


}
