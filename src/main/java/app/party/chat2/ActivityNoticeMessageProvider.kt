/*
 * Renders a chat item that announces an upcoming activity, using the UpComingActivityInfo carried
 * in the message's what field. On the first bind it looks up the required child views, wraps them
 * in a ProfileBannerBinding and caches that binding in the item view's tag, so later binds of a
 * recycled view skip the lookups. It then fills in the activity's start time, subscriber count,
 * background image and description. The share panel is shown only to the activity's owner while
 * process is false. Click listeners go on the whole item and on the panel.
 */
package app.party.chat2

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.viewbinding.ViewBindings
import app.landenor.PartyClickListener
import app.party.chat.MessageItem
import app.ui.binding.ProfileBannerBinding
import app.ui2.loadImageWithPlaceholders
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import party.ui.DialogClickListener
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.UpComingActivityInfo

class ActivityNoticeMessageProvider : MessageItem {
    override fun getItemViewType(): Int = 23

    override fun getLayoutRes(): Int = R.layout.view_party_activity_notice_message

    override fun getKeywords(): List<String> {
        return listOf("create_activity")
    }

    override fun bindView(holder: BaseViewHolder, message: ChatMessage) {
        // Reuses the binding cached in the tag; a missing tag or a tag of any other type falls
        // through to a fresh lookup.
        val binding = holder.itemView.tag as? ProfileBannerBinding ?: run {
            val itemView = holder.itemView
            // Looks up every view the layout requires and reports the first one that is missing
            var id = R.id.cl_share
            val clShare = ViewBindings.findChildViewById<ConstraintLayout>(itemView, R.id.cl_share)
            if (clShare != null) {
                id = R.id.divider_view
                val dividerView = ViewBindings.findChildViewById<View>(itemView, R.id.divider_view)
                if (dividerView != null) {
                    id = R.id.iv_poster
                    val ivPoster = ViewBindings.findChildViewById<LitCornerImageView>(itemView, R.id.iv_poster)
                    if (ivPoster != null) {
                        id = R.id.tv_desc
                        val tvDesc = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_desc)
                        if (tvDesc != null) {
                            id = R.id.tv_followed
                            val tvFollowed = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_followed)
                            if (tvFollowed != null) {
                                id = R.id.tv_share
                                // tv_share is only checked for presence; it is not passed into the
                                // binding.
                                if (ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_share) != null) {
                                    id = R.id.tv_time
                                    val tvTime = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_time)
                                    if (tvTime != null) {
                                        // Assumes the layout root is a ConstraintLayout; any other
                                        // root type makes this cast throw ClassCastException.
                                        return@run ProfileBannerBinding(
                                            itemView as ConstraintLayout,
                                            clShare,
                                            dividerView,
                                            ivPoster,
                                            tvDesc,
                                            tvFollowed,
                                            tvTime
                                        ).also {
                                            holder.itemView.tag = it
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups above returned null, with id still holding the
            // ID that was being searched.
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
        }
        // Any other payload type skips all the view updates below, including the click listeners.
        val info = message.what as? UpComingActivityInfo
        if (info != null) {
            binding.tvPrice.text = info.activity_info?.start_time
            // If activity_info or subscribe_num is null, Kotlin's toString on the null value shows
            // the text "null".
            binding.tvSubTitle.text = info.activity_info?.subscribe_num.toString()
            // bg_46495a_r12 is passed as the placeholder drawable for the background image.
            binding.ivBanner.loadImageWithPlaceholders(info.activity_info?.background, R.drawable.bg_46495a_r12)
            binding.tvTitle.text = info.activity_info?.description

            // The panel is visible only when process is exactly false and user_id belongs to the
            // logged-in user. For example, process=false with another user's id hides it, and a
            // null activity_info makes process null, which also hides it.
            binding.cl.isGone = info.activity_info?.process != false || !LoginModel.isCurrentUser(info.activity_info?.user_id)
            // A tap opens the activity's detail; the owner's share panel opens its contact dialog.
            binding.root.setOnClickListener(DialogClickListener(info, 24))
            binding.cl.setOnClickListener(PartyClickListener(info, 29))
        }
    }
}
