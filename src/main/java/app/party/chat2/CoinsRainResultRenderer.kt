/*
 * Renders a chat item that summarises a coins-rain result, showing up to three winners. Each
 * winner gets a bold, clickable nickname, the diamond amount and a small coin icon. bindView reads
 * a CoinsRainResultModel from the message, sets the title with the capped count and fills three
 * fixed text rows, building each row's text with getSpanBuilder. getBinding caches the looked-up
 * child views on the item view's tag, so a recycled view skips the lookup. All rows are hidden
 * before any are shown, so a reused view never keeps a stale winner.
 */
package app.party.chat2

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.party.chat.MessageItem
import app.party.chat.getString
import app.ui.binding.CoinsRainResultBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.redpacket.CoinsRainResultModel
import com.sylabex.party.redpacket.CoinsRainUserInfoModel
import com.sylabex.party.view.CenteredImageSpan
import text.SpanBuilder
import util.dp
import androidx.viewbinding.ViewBindings

class CoinsRainResultRenderer : MessageItem {
    override fun getItemViewType(): Int {
        return 13
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_party_coins_rain_result_message
    }

    override fun getKeywords(): List<String> {
        return listOf("coins_rain_result")
    }

    override fun bindView(holder: BaseViewHolder, message: ChatMessage) {
        val binding = getBinding(holder.itemView)
        // A payload that is not a CoinsRainResultModel, or a null or empty result list, returns
        // before any view is touched, so a recycled row keeps whatever it last showed.
        val rainResultModel = message.what as? CoinsRainResultModel ?: return
        val lucky = rainResultModel.result ?: return
        if (lucky.isEmpty()) return
        // The count is capped at 3 to match the three rows: five winners gives 3 and two winners
        // gives 2.
        val finalCount = if (lucky.size > 3) {
            3
        } else {
            lucky.size
        }
        binding.tvTitle.text = String.format(getString(R.string.party_red_packet_top_d_lucky, finalCount))
        // A view reused from a three-winner message would otherwise still show rows two and three
        // when it is bound to a one-winner list.
        binding.tvFirst.visibility = View.GONE
        binding.tvSecond.visibility = View.GONE
        binding.tvThird.visibility = View.GONE

        // This reads the same list as lucky, and entries past index 2 are never shown.
        val model = rainResultModel.result ?: return
        if (model.size >= 1) {
            // The movement method is what lets the UserNameClickSpan over the nickname receive
            // taps.
            binding.tvFirst.movementMethod = LinkMovementMethod.getInstance()
            binding.tvFirst.text =
                getSpanBuilder(message, binding.root.context, model[0])
            binding.tvFirst.visibility = View.VISIBLE
        }
        if (model.size >= 2) {
            binding.tvSecond.movementMethod = LinkMovementMethod.getInstance()
            binding.tvSecond.text =
                getSpanBuilder(message, binding.root.context, model[1])
            binding.tvSecond.visibility = View.VISIBLE
        }
        if (model.size >= 3) {
            binding.tvThird.movementMethod = LinkMovementMethod.getInstance()
            binding.tvThird.text =
                getSpanBuilder(message, binding.root.context, model[2])
            binding.tvThird.visibility = View.VISIBLE
        }
    }

    /**
     * The views are looked up in the order first, second, third, title. id always holds the last
     * one tried, so the exception names the first missing view. The root must be a LinearLayout or
     * the cast throws.
     */
    private fun getBinding(view: View): CoinsRainResultBinding {
        val tag = view.tag
        // Reuse the binding cached on the view's tag, otherwise look up the child views
        if (tag !is CoinsRainResultBinding) {
            var id = R.id.tv_first
            val tvFirst = ViewBindings.findChildViewById(view, id) as TextView?
            if (tvFirst != null) {
                id = R.id.tv_second
                val tvSecond = ViewBindings.findChildViewById(view, id) as TextView?
                if (tvSecond != null) {
                    id = R.id.tv_third
                    val tvThird = ViewBindings.findChildViewById(view, id) as TextView?
                    if (tvThird != null) {
                        id = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById(view, id) as TextView?
                        if (tvTitle != null) {
                            val binding = CoinsRainResultBinding(
                                view as LinearLayout,
                                tvFirst,
                                tvSecond,
                                tvThird,
                                tvTitle
                            )
                            view.tag = binding
                            return binding
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        return tag
    }

    private fun getSpanBuilder(
        data: ChatMessage,
        context: Context,
        userInfoModel: CoinsRainUserInfoModel
    ): SpanBuilder {
        val userInfo = MessageItem.UserInfoResolver.resolveUserInfo(data, userInfoModel.user_info)
        // Take nickname "Ann" with 50 diamonds: the text is "Ann got 50 " and both spans cover
        // characters 0 to 3. If the nickname is null, the template writes "null" and both spans
        // have length 0.
        val name = "${userInfo?.nickname} got ${userInfoModel.diamonds} "
        val nameSpan = SpannableString(name)
        nameSpan.setSpan(
            UserNameClickSpan(userInfoModel),
            0,
            userInfo?.nickname?.length ?: 0,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        nameSpan.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            userInfo?.nickname?.length ?: 0,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The icon is sized to a 13dp square. If getDrawable returns null, the !! below throws.
        val iconDrawable = context.getDrawable(R.mipmap.coin_icon_small)
        iconDrawable?.setBounds(0, 0, 13f.dp(), 13f.dp())
        val iconSpan = CenteredImageSpan(iconDrawable!!)

        // The coin icon is appended after the trailing space of the plain text.
        val builder = SpanBuilder().appendPlain(nameSpan).append(iconSpan)
        return builder
    }
}
