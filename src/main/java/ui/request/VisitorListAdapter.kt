/*
 * Binds visitor records into two-column cells. Each cell shows the avatar, name, online dot and
 * certified badge taken from user_info, a visit-count label, the time since the last visit and an
 * action icon. The icon's image and click handler depend on friend and follow state. listener is
 * lateinit, so reading it before it has been assigned throws.
 */
package ui.request

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.ext.ScreenUtils
import app.chat.ui.ClickListener as ChatActionClickListener
import app.core2.TimeUtils
import app.recharge.ClickDispatcher
import app.ui2.loadPlaceholderImage
import app.ui4.AppClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.VisitorListNewBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlin.math.ceil

class VisitorListAdapter(i: Int, list: MutableList<VisitorListNewBean>?) :
    BaseQuickAdapter<VisitorListNewBean, BaseViewHolder>(i, list) {
    /**
     * The cell width is (screen width − 18dp) / 2 and the height is WRAP_CONTENT, as in the likes
     * grid.
     */
    override fun onItemViewHolderCreated(baseViewHolder: BaseViewHolder, i: Int) {
        val context: Context = baseViewHolder.itemView.context
        val layoutParams: ViewGroup.LayoutParams = RecyclerView.LayoutParams(
            (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 18f)) / 2,
            -2
        )
        baseViewHolder.itemView.layoutParams = layoutParams
    }

    override fun convert(holder: BaseViewHolder, item: VisitorListNewBean) {
        val userInfo: UserInfo? = item.user_info
        // The profile views are set only when user_info exists.
        if (userInfo != null) {
            (holder.getView<View>(R.id.iv_avatar) as ImageView).loadPlaceholderImage(
                userInfo.avatar,
                ScreenUtils.dp2px(context, 8f)
            )
            (holder.getView<View>(R.id.name) as TextView).text = userInfo.nickname.toString()
            holder.setVisible(R.id.online_iv, userInfo.online)
            // The auth badge is gone only when certified equals false.
            holder.setGone(R.id.auth, userInfo.certified == false)
        }
        val visitCountView = holder.getView<TextView>(R.id.visitor_number)
        val visitNum: Int = item.visit_num
        val visitText: String?
        visitText = if (1 == visitNum) {
            "1 time"
        } else {
            if (2 <= visitNum && visitNum < 1000) {
                item.visit_num.toString() + " times"
            } else {
                "999+ times"
            }
        }
        visitCountView.text = visitText
        // Only a count of exactly 1 uses the visitor_times_one background.
        if (item.visit_num == 1) {
            visitCountView.background = ContextCompat.getDrawable(visitCountView.context, R.drawable.visitor_times_one)
        } else {
            visitCountView.background = ContextCompat.getDrawable(visitCountView.context, R.drawable.visitor_times_more)
        }
        val timeTv = holder.getView<TextView>(R.id.visitor_time)
        var time: Long = item.last_visited_ts
        var currentTime: Long = TimeUtils.currentTimeSeconds()
        // time becomes the seconds elapsed since last_visited_ts. Anything under 60, including
        // negative values, stays "Just now".
        time = currentTime - time
        var ago = "Just now"
        // Strings come from the current base activity when there is one, and from the application
        // context otherwise.
        val context: Context = ActivityHolder.getCurrentBaseActivity() ?: OfoApp.getAppContext()
        if (time >= 60L) {
            // The exact values 60, 3600 and 86400 use the singular strings; other values round up.
            // For example, 61s gives ceil(61/60) = 2 minutes, 3601s gives 2 hours and 90000s gives
            // ceil(1.04) = 2 days.
            if (time == 60L) {
                ago = context.getString(R.string.minute_ago, 1)
            } else if (time < 3600L) {
                ago = context.getString(
                    R.string.minutes_ago, ceil(time / 60.0).toInt()
                )
            } else if (3600L == time) {
                ago = context.getString(R.string.hour_ago, 1)
            } else if (time < 86400L) {
                ago = context.getString(
                    R.string.hours_ago, ceil(time / 3600.0).toInt()
                )
            } else if (86400L == time) {
                ago = context.getString(R.string.day_ago, 1)
            } else {
                ago = context.getString(
                    R.string.days_ago, ceil(time / 86400.0).toInt()
                )
            }
        }
        timeTv.text = ago
        val view = holder.getView<ImageView>(R.id.action_iv)
        // Friends get the chat icon. Followed non-friends get the followed icon with their click
        // cleared, so a recycled view loses its old handler. All others get the unfollow icon with
        // a follow handler.
        if (item.is_friend) {
            view.setOnClickListener(
                AppClickListener(
                    6, this, item
                )
            ) //                开始聊天
            view.setImageResource(R.mipmap.visitor_action_chat)
        } else {
            //                已关注
            if (item.is_followed) {
                view.setImageResource(R.drawable.visitor_action_followed)
                view.setOnClickListener(null)
            } else {
                //                未关注
                view.setImageResource(R.drawable.visitor_action_unfollow)
                view.setOnClickListener(
                    ClickDispatcher(
                        4, this, item
                    )
                )
            }
        }
        // Tapping anywhere on the cell goes to a separate item handler.
        holder.itemView.setOnClickListener(
            ChatActionClickListener(
                2, this, item
            )
        )
    }

    interface VisitorActionListener {
        fun onFollowClick(visitorListBean: VisitorListNewBean)
        fun onChatClick(visitorListBean: VisitorListNewBean)
        fun onItemClick(visitorListBean: VisitorListNewBean)
    }

    lateinit var listener: VisitorActionListener

}
