/*
 * Renders "box_rain_result" chat messages as item view type 19. The inherited bindView binds the
 * avatar and name header first. The row's view binding is then built once and cached in the item
 * view's tag. If the message payload is a BoxRainResultModel, it fills the sender banner, the
 * target label, a box icon chosen by price tier and the card's click handler.
 */
package app.party.chat2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.iterators.ListBuilders
import app.ui.binding.CardWithIncludeBinding
import app.ui.binding.PartyMsgBadgeBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.views.ShineTextView
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.mysterybox.BoxRainResultModel
import sydatix.PartyMatchClickHandler

class BoxRainResultProvider : BaseUserMessageProvider() {
    override fun getItemViewType(): Int {
        return 19
    }

    override fun getKeywords(): List<String> {
        return ListBuilders.listOf("box_rain_result")
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_party_box_rain_result_message
    }

    override fun bindView(holder: BaseViewHolder, item: ChatMessage) {
        // Runs first, so the header is bound even when the payload turns out not to be a
        // BoxRainResultModel.
        super.bindView(holder, item)
        // Bind the item view once and cache the binding in its tag
        val binding = holder.itemView.tag as? CardWithIncludeBinding ?: run {
            val itemView = holder.itemView
            // Each lookup sets id before its check, so a failed lookup leaves id pointing at the
            // first missing view. For example, a layout without badge_layout ends with id equal to
            // R.id.badge_layout.
            var id = R.id.avatar
            // The avatar, barrier, name, tv_detail and tv_name are only checked for presence. The
            // badge, cl_content, iv_icon and tv_to_target views are kept in the binding.
            if (ViewBindings.findChildViewById<FrameAvatarView>(itemView, R.id.avatar) != null) {
                id = R.id.badge_layout
                val viewId2 = ViewBindings.findChildViewById<View>(itemView, R.id.badge_layout)
                if (viewId2 != null) {
                    val badgeBinding = PartyMsgBadgeBinding.bind(viewId2)
                    id = R.id.barrier
                    if (ViewBindings.findChildViewById<Barrier>(itemView, R.id.barrier) != null) {
                        id = R.id.cl_content
                        val viewId4 = ViewBindings.findChildViewById<ConstraintLayout>(itemView, R.id.cl_content)
                        if (viewId4 != null) {
                            id = io.rong.imkit.R.id.iv_icon
                            val viewId5 = ViewBindings.findChildViewById<ImageView>(itemView, io.rong.imkit.R.id.iv_icon)
                            if (viewId5 != null) {
                                id = R.id.name
                                if (ViewBindings.findChildViewById<ShineTextView>(itemView, R.id.name) != null) {
                                    id = R.id.tv_detail
                                    if (ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_detail) != null) {
                                        id = R.id.tv_name
                                        if (ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_name) != null) {
                                            id = R.id.tv_to_target
                                            val viewId9 = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_to_target)
                                            if (viewId9 != null) {
                                                // The root is cast to ConstraintLayout, so a layout
                                                // with any other root type throws ClassCastException
                                                // here.
                                                val newBinding = CardWithIncludeBinding(itemView as ConstraintLayout, badgeBinding, viewId4, viewId5, viewId9)
                                                holder.itemView.tag = newBinding
                                                return@run newBinding
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null. The message names that view's resource.
            throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(id)
            )
        }
        (item.what as? BoxRainResultModel)?.let {
            // The banner is bound with the user resolved from the message together with the
            // payload's sender_user_info.
            binding.includedBanner.rootView.bindUser(resolveUserInfo(item, it.sender_user_info))
            binding.label.setText(
                when (it.target) {
                    0 -> "To All Users"
                    1 -> "To Followers"
                    else -> "To Members"
                }
            )
            // The bounds are inclusive: a price of 1999 picks the first icon, 2000 through 4999
            // the second, and 5000 or more the third.
            binding.icon.setImageResource(
                if (it.box_price <= 1999) R.mipmap.party_mystery_box_close_one
                else if (it.box_price <= 4999) R.mipmap.party_mystery_box_close_two
                else R.mipmap.party_mystery_box_close_three
            )
            // Each bind replaces the card's click handler with one built for this row's model.
            binding.card.setOnClickListener(PartyMatchClickHandler(it, 1))
        }
    }
}
