/*
 * Renders gift chat messages as a card drawn without the usual bubble, and summarises them as
 * "[Gift]". The view holder inflates im_layout_gift_message. Binding reads the message's API gift
 * data to fill in the image, name, charm value with any acceleration bonus, recipient nickname,
 * count or combo badge, recycled diamonds and extra rewards. The gift and binding fields are
 * overwritten on each bind, so they hold the last bound item. Messages flagged isDestruct are not
 * matched by this provider.
 */
package app.chat.provider2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.binding.GiftRecipientBinding
import app.iterators.ListUtils
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.message.IMGiftMessage
import com.sylabex.party.entity.Gift
import com.sylabex.party.gift.CountTextView
import app.ui2.loadImageSimple
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import app.chat.provider.PartyPortraitMessageProvider
import text.SpanBuilder

class GiftMessageProvider : PartyPortraitMessageProvider<IMGiftMessage>() {
    /**
     * Points to the message's own gift_info object, so the rewards, sendCount and combo writes
     * during binding change the message data itself.
     */
    var gift: Gift? = null
    lateinit var binding: GiftRecipientBinding

    init {
        // The bubble is hidden, so the card gets its background from bgView in the bind step.
        mConfig.showContentBubble = false
    }

    override fun getSummarySpannable(context: Context?, giftMessage: IMGiftMessage?): Spannable {
        val spannable: Spannable = SpannableString("[Gift]")
        return spannable
    }

    override fun isMessageViewType(content: MessageContent?): Boolean {
        return content is IMGiftMessage && !content.isDestruct
    }

    override fun onCreateMessageContentViewHolder(
        viewGroup: ViewGroup?,
        i: Int
    ): io.rong.imkit.widget.adapter.ViewHolder {
        // This binding is local; the field is re-bound from itemView on each bind.
        val binding = GiftRecipientBinding.bind(LayoutInflater.from(viewGroup?.context).inflate(R.layout.im_layout_gift_message, viewGroup, false))
        return ViewHolder(viewGroup?.context, binding.root)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        giftMessage: IMGiftMessage,
        uiMessage: UiMessage,
        position: Int,
        payloads: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        super.bindMessageContentViewHolder(holder, parentHolder, giftMessage, uiMessage, position, payloads, listener)
        // Without API data or gift info, the method returns after the base bind and leaves the
        // gift views as they were.
        if (giftMessage.apiGiftMessage == null || giftMessage.apiGiftMessage?.gift_info == null) {
            return
        }
        val isSender = uiMessage.message.messageDirection == Message.MessageDirection.SEND
        binding = GiftRecipientBinding.bind(holder.itemView)


        gift = giftMessage.apiGiftMessage?.gift_info ?: return

        // Each pass overwrites rewards, so the gift ends with the rewards of the last msg_list
        // entry; with two entries, the second one's rewards are shown.
        if (giftMessage.apiGiftMessage!!.msg_list != null && !giftMessage.apiGiftMessage!!.msg_list.isEmpty()) {
            for (msg in giftMessage.apiGiftMessage!!.msg_list) {
                gift!!.rewards = msg.rewards
            }
        }

        // Sent messages get the right-hand background and received ones the left-hand background.
        val drawable = ContextCompat.getDrawable(holder.context, if (isSender)  R.drawable.im_message_gift_bg_right else R.drawable.im_message_gift_bg_left)
        binding.bgView.background = drawable
        loadImageSimple(binding.giftImage, gift?.thumbnail)

        val gName = gift?.name

        binding.giftNameText.text = gName
        // myGift and resGift are both the first entry of res; recycled diamonds fall back to 0 and
        // the nickname to "" when res is null.
        val myGift = if (giftMessage.apiGiftMessage != null && giftMessage.apiGiftMessage!!.res != null)   ListUtils.firstItem(giftMessage.apiGiftMessage!!.res) else null

        val recycleDiamonds = if (myGift == null) 0 else myGift.recycle_diamonds
        val resGift = if (giftMessage.apiGiftMessage != null && giftMessage.apiGiftMessage!!.res != null) ListUtils.itemAt(0, giftMessage.apiGiftMessage!!.res) else null
        val nickName = if (resGift == null) "" else resGift.receiver_info?.nicknameVirtualShow?:""
        // The parent row background is cleared so that only the card's own background shows.
        parentHolder.itemView.background = null
        val charmValue: String = "" + giftMessage.apiGiftMessage!!.charm_value
        // accelerate_value is truncated to Int. Example: charm 120 with acceleration 5 shows
        // "120(+5)", with "(+5)" in red; an acceleration of 0 shows plain "120".
        val acceleration_value: Int = gift!!.accelerate_value.toInt()
        val charmStr: CharSequence
        if (acceleration_value == 0) {
            charmStr = charmValue
        } else {
            val acceleration: String = String.format("(+%d)", acceleration_value)
            val accelerationSpBuilder = SpannableString(acceleration)
            accelerationSpBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#FFFF7C7C")), 0, accelerationSpBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val charmBuilder = SpanBuilder()
            charmBuilder.appendPlain(charmValue)
            charmBuilder.appendPlain(accelerationSpBuilder)
            charmStr = charmBuilder
        }

        binding.charmText.text = charmStr
        val nickStr = parentHolder.context.getString(R.string.send_gift_new, nickName)
        binding.targetText.text = nickStr

        binding.targetText.typeface = Typeface.create("sans-serif-medium", Typeface.BOLD)

        val giftCount = parentHolder.itemView.findViewById<CountTextView>(R.id.count_view)
        // Total count is gift_num times nreceivers, falling back to the size of res when
        // nreceivers is not positive. Example: gift_num 3, nreceivers 0 and two res entries give
        // 6; if res is null the total is 0.
        gift!!.sendCount = giftMessage.apiGiftMessage!!.gift_num * (if (giftMessage.apiGiftMessage!!.nreceivers > 0) giftMessage.apiGiftMessage!!.nreceivers else (giftMessage.apiGiftMessage!!.res?.size ?: 0))
        // Combo comes from the first res entry and is 0 when there is none.
        gift!!.combo = ListUtils.firstItem(giftMessage.apiGiftMessage!!.res)?.combo ?: 0
        // A positive combo takes precedence and shows with a "c" prefix; otherwise the total count
        // shows with "x".
        if (gift!!.combo > 0) {
            giftCount.setCountText(gift!!.combo, true)
        } else {
            // A total of 0 or less is still shown as "x1".
            val count = if (gift!!.sendCount <= 0) 1 else gift!!.sendCount
            giftCount.setCountText(count, false)
        }
        // The diamond text and coin icon appear only when recycle_diamonds is positive.
        binding.diamondText.visibility = if (recycleDiamonds > 0) View.VISIBLE else View.GONE
        binding.coinIcon.visibility = if (recycleDiamonds > 0) View.VISIBLE else View.GONE
        binding.diamondText.text = recycleDiamonds.toString()

        val rewardsLayout: TextView = parentHolder.itemView.findViewById(R.id.tv_recipient_additional_rewards)
        val tvAdditionalReward: TextView = parentHolder.itemView.findViewById(R.id.tv_additional_rewards_hint)
        // Both reward views hide together when there are no rewards.
        if (gift!!.rewards == null || gift!!.rewards.isEmpty()) {
            rewardsLayout.visibility = View.GONE
            tvAdditionalReward.visibility = View.GONE
        } else {
            val reward: StringBuilder = StringBuilder("")

            for (re in gift!!.rewards) {
                // A coin reward reads as "50 coins"; any other type reads as its name, translated
                // type and "x" count, e.g. "Rose frame x2".
                if (re.resource_type == "coins") {
                    reward.append(re.num).append(" coins")
                } else {
                    reward.append(re.resource_name).append(" ")
                            .append(re.resource_type_trans).append(" ")
                            .append("x").append(re.num)
                }
                // A newline is added between entries but not after the last one.
                if (re != ListUtils.lastItem(gift!!.rewards)) {
                    reward.append("\n")
                }
            }
            rewardsLayout.text = reward.toString()
            rewardsLayout.visibility = View.VISIBLE
            tvAdditionalReward.visibility = View.VISIBLE
        }
    }

    override fun onItemClick(
        holder: ViewHolder?,
        giftMessage: IMGiftMessage?,
        uiMessage: UiMessage?,
        position: Int,
        payloads: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returning false leaves the click unconsumed.
        return false
    }

    companion object {

        /**
         * Makes the view visible. A count of 0 or less gives empty text, and counts above 9999
         * read "9999+". For example, combo 12 shows "c12", and a count of 10000 shows "x9999+".
         */
        fun CountTextView.setCountText(count: Int, isCombo: Boolean) {
            this.visibility = View.VISIBLE
            if (count <= 0) {
                this.text = ""
            } else {
                this.text = if (isCombo) StringBuilder("c").append(if (count > 9999) "9999+" else count).toString()
                else StringBuilder("x").append(if (count > 9999) "9999+" else count).toString()
            }
        }
    }
}
