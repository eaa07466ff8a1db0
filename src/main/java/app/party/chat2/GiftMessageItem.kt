/*
 * Renders a party-chat gift message into a recycled list row. bindView reads the message's
 * formatContent map (the "data" gift, the "from" and "to" users, the "all" target mode, "send_id"
 * and "send_results"). It fills the cached view binding with the sender's name and bubble, the
 * gift, the target text, the count, the rewards and the magic-gift time, then the per-recipient
 * result area and a thank-you button. Because bindView stores the binding on the item, the context
 * property and setCount only work after bindView has run once. Every bind ends by posting a
 * FillerHolder event on the default EventBus.
 */
package app.party.chat2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.SendGiftResult
import app.party.FillerHolder
import app.party.chat.MessageItem
import app.res.getStringRes
import app.party.view.BubbleLoader
import app.party.view.GradientTextUtil
import app.ui2.loadImageSimple
import databinding.GiftMessageBinding
import app.chat.ui.ClickListener as ChatActionClickListener
import app.party.chat2.UserInfoClickListener
import app.chat.ui.ClickActionListener
import app.click2.DispatchClickListener
import app.chat.provider.ActionClickListener
import text.SpanBuilder
import org.greenrobot.eventbus.EventBus as EventCenter
import app.base.ext.ScreenUtils as DensityUtils
import kotlin.math.max

class GiftMessageItem : MessageItem {
    /**
     * Set from "send_id" on each bind whose "data" entry is a Gift; other binds leave the previous
     * value.
     */
    var sendId: String? = null
    lateinit var binding: GiftMessageBinding
    /**
     * Reset to 0 on every bind that has a gift, then parsed from "all" through toString().toInt(),
     * so a string "3" and an Int 3 both give multiple mode.
     */
    var targetMode = 0 // 0 for one, 1 for all on mic, 2 for everyone, 3 for multiple
    /**
     * Keeps the raw "from" user; the name, bubble, avatar and listeners use the resolved local
     * sender instead.
     */
    var sender: UserInfo? = null
    var recipient: UserInfo? = null
    override fun getKeywords(): List<String> {
        return listOf("party_gifts")
    }

    override fun getItemViewType(): Int = 2

    override fun getLayoutRes(): Int = R.layout.view_party_message_gift2

    @SuppressLint("SetTextI18n")
    override fun bindView(holder: BaseViewHolder, message: ChatMessage) {
        // the view binding is cached in the item view's tag
        val binding = holder.itemView.tag as? GiftMessageBinding ?: run {
            // The binding is created only the first time this item view is bound; recycled views
            // reuse the tagged binding.
            val view = GiftMessageBinding.bind(holder.itemView)
            holder.itemView.tag = view
            view
        }
        // Stored on the item so that context and setCount can reach the same views later.
        this.binding = binding
        val mapContent = message.formatContent
        val gift = mapContent["data"] as Gift?
        if (gift != null) {
            recipient = mapContent["to"] as UserInfo?
            sender = mapContent["from"] as UserInfo?
            targetMode = 0
            if (mapContent.containsKey("all")) {
                try {
                    // A value that is not a number leaves targetMode at 0. Without an "all"
                    // key it also stays at 0.
                    targetMode = message.formatContent["all"].toString().toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // This local shadows the sender field, so only the resolved user reaches the views
            // below.
            val sender: UserInfo? = MessageItem.UserInfoResolver.resolveUserInfo(message, sender)
            this.sendId = message.formatContent["send_id"] as String?

            val mapContent2 = message.formatContent
            val gift2: Gift? = mapContent2["data"] as Gift?

            val displayName: CharSequence = if (sender != null) {
                GradientTextUtil.applyGradientText(
                    sender.nicknameVirtualShow ?: "",
                    gift2?.wearing_suit?.nickname_discoloration
                )
            } else {
                ""
            }
            val colorFul = sender?.colorful_nickname ?: false
            binding.name.setShineText(displayName, colorFul)

            val keyList = BubbleLoader.fallbackBubbleId

            // The bubble key is the gift's chat_bubble fileid when present. Otherwise V-club
            // senders get the fallback bubble id and everyone else an empty key, with
            // party_message_bg passed alongside.
            BubbleLoader.loadBubble(binding.clContent, R.drawable.party_message_bg, gift2?.current_used_resources?.chat_bubble?.fileid ?: if (sender?.is_in_v_club == true) keyList else "")

            binding.avatar.bindUser(sender, true)
            // Both listeners get this item and the resolved sender; only the numeric codes 12 and
            // 16 differ.
            binding.avatar.setOnClickListener(ClickActionListener(12, sender, this))
            binding.name.setOnClickListener(DispatchClickListener(16, sender, this))
            binding.badgeLayout.root.bindUser(sender)
            binding.ivGift.loadImageSimple(gift.thumbnail)
            binding.tvGiftName.text = gift.name
            val resultList = message.formatContent["send_results"] as? ArrayList<SendGiftResult>
            // Mode 1 and mode 2 use fixed strings. Mode 3 counts the results, so four results give
            // "4 people" and a missing list gives " people". Mode 0 or any other value uses the
            // recipient's nickname.
            val recipientName = when (targetMode) {
                1 -> context.getString(R.string.party_all_on_mic)
                2 -> context.getString(R.string.party_everyone)
                3 -> "${resultList?.size ?: ""} people".toString()
                else -> recipient?.nicknameVirtualShow ?: ""
            }
            binding.tvToTarget.text =
                context.getString(R.string.send_gift_new, recipientName)
            binding.tvToTarget.setOnClickListener(UserInfoClickListener(this))
            // A combo above 0 shows as "c"-prefixed. Otherwise the send count is clamped to at
            // least 1, so a sendCount of 0 shows "x1".
            if (gift.combo > 0) {
                setCount(gift.combo, true)
            } else {
                setCount(max(gift.sendCount, 1), false)
            }
            // Coin rewards read "<num> coins" and the rest read "<name> <type> x<num>", one per
            // line. The newline check compares by equality, so an entry equal to the last one also
            // gets no newline.
            if (!gift.rewards.isNullOrEmpty()) {
                val builder = StringBuilder().append("")
                gift.rewards.forEach {
                    if (it.resource_type == "coins") {
                        builder.append(it.num).append(" coins")
                    } else {
                        builder.append(it.resource_name)
                        builder.append(" ")
                        builder.append(it.resource_type_trans)
                        builder.append(" ")
                        builder.append("x${it.num}")
                    }
                    if (it != gift.rewards.last()) builder.append("\n")
                }
                binding.tvRecipientAdditionalRewards.text = builder.toString()
                binding.tvRecipientAdditionalRewards.visibility = View.VISIBLE
            } else {
                binding.tvRecipientAdditionalRewards.visibility = View.GONE
            }

            if (gift.fly_mic_type == 3 || gift.fly_mic_type == 4) {
                binding.tvMagicGiftTime.visibility = View.VISIBLE
                // play time in whole minutes, at least one
                val time =
                    if ((gift.fly_mic_play_second ?: 0L) < 60L) 1L else (gift.fly_mic_play_second ?: 0L) / 60
                // For example, 150 seconds gives 2 because integer division drops the remainder,
                // while 45 seconds or a null value gives 1.
                binding.tvMagicGiftTime.text =
                    getStringRes(R.string.magic_gift_content, time)
            } else {
                binding.tvMagicGiftTime.visibility = View.GONE
            }
        }
        // This pass reads the same keys again and runs whenever "data" is a Gift. It relies on
        // targetMode as set above.
        val sendResultList = message.formatContent["send_results"] as ArrayList<SendGiftResult>?
        val mapGift = message.formatContent["data"] as Gift?
        if (mapGift != null) {
            if (!sendResultList.isNullOrEmpty()) {
                // In single-target mode only the first result is shown; the diamond count and coin
                // icon appear only when recycle_diamonds is above 0.
                if (targetMode == 0) {
                    binding.clRecipientGot.visibility = View.VISIBLE
                    binding.tvDetail.visibility = View.GONE
                    val recipientData = sendResultList[0]
                    binding.diamonds.visibility =
                        if (recipientData.recycle_diamonds > 0) View.VISIBLE else View.GONE
                    binding.coinIcon.visibility =
                        if (recipientData.recycle_diamonds > 0) View.VISIBLE else View.GONE

                    binding.diamonds.text = recipientData.recycle_diamonds.toString()

                    // A nonzero accelerate value is appended as a coloured "(+n)" span, so a charm
                    // of 120 with a delta of 5 reads "120(+5)".
                    val delta = mapGift.accelerate_value.toInt()
                    binding.chrVal.text = if (delta == 0) {
                        recipientData.charm_value.toString()
                    } else {
                        val extra = SpannableString("(+%d)".format(delta)).apply {
                            setSpan(
                                ForegroundColorSpan(Color.parseColor("#FFFF7C7C")),
                                0,
                                length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        SpanBuilder().apply {
                            appendText(recipientData.charm_value.toString())
                            appendText(extra)
                        }
                    }
                    // The magic-time view is anchored below whichever result view is visible,
                    // keeping the row's layout consistent across recycled binds.
                    binding.tvMagicGiftTime.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topToBottom = binding.clRecipientGot.id
                    }
                } else {
                    binding.clRecipientGot.visibility = View.GONE
                    binding.tvDetail.visibility = View.VISIBLE
                    // The detail click gets the whole result list and the gift, with code 2.
                    binding.tvDetail.setOnClickListener(
                        ActionClickListener(
                            this,
                            sendResultList,
                            mapGift,
                            2
                        )
                    )
                    binding.tvMagicGiftTime.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topToBottom = binding.tvDetail.id
                    }
                }
                // Hidden on each bind so that a recycled row does not keep an earlier thank-you
                // button.
                binding.ivReturn.visibility = View.GONE
                val sender = MessageItem.UserInfoResolver.resolveUserInfo(
                    message,
                    message.formatContent["from"] as UserInfo?
                )
                if (sender != null) {
                    // offer a thank-you to the current user when someone else sent the gift
                    sendResultList.forEach {
                        // A button appears when a result belongs to the current user, the sender
                        // is someone else, and that result has not shown its thanks yet. If
                        // several results match, the last one's listener wins.
                        if (LoginModel.isCurrentUser(it.user_id) && !LoginModel.isCurrentUser(
                                sender.virtual_uid
                            ) && !it.hasShowThank
                        ) {
                            binding.ivReturn.visibility = View.VISIBLE
                            // The listener gets the matching result with code 13, and the sender
                            // wrapped in an ObjectRef.
                            binding.ivReturn.setOnClickListener(
                                ChatActionClickListener(13, it, kotlin.jvm.internal.Ref.ObjectRef<UserInfo>().also { ref -> ref.element = sender })
                            )
                        }
                    }
                }
            } else {
                // With no results both panels are hidden, and the magic-time anchor keeps whatever
                // an earlier bind set.
                binding.tvDetail.visibility = View.GONE
                binding.clRecipientGot.visibility = View.GONE
            }
        }
        // Posted on every bind, including messages without a gift.
        EventCenter.getDefault().post(FillerHolder())
    }

    /**
     * Reads the lateinit binding, so using it before the first bindView throws
     * UninitializedPropertyAccessException.
     */
    val context: Context
        get() = binding.root.context

    /** context under the name the recipient's click listener reads. */
    fun getContext2(): Context = context

    @SuppressLint("SetTextI18n")
    fun setCount(count: Int, showC: Boolean) {
        // A count of zero or less clears the text. Counts above 9999 cap, so a combo of 12000
        // shows "c9999+" while a send count of 7 shows "x7".
        if (count <= 0) {
            binding.count.text = ""
        } else {
            val prefix = if (showC) "c" else "x"
            binding.count.text =
                StringBuilder(prefix).append(if (count > 9999) "9999+" else count)
                    .toString()
        }
        // negative start margin, wider for combo counts
        val layoutGift = binding.count.layoutParams as ConstraintLayout.LayoutParams
        // The negative start margin is applied even when the text is cleared. Reassigning
        // layoutParams makes the view take the new margin.
        layoutGift.marginStart = if (showC) DensityUtils.dpToPx(-65f) else DensityUtils.dpToPx(-25f)
        binding.count.layoutParams = layoutGift
    }

}
