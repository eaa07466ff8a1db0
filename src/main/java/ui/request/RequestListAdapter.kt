/*
 * Binds one row of the friend-request list: avatar through Glide, name with an optional age, a
 * greeting subtitle, a relative "time ago" label and one status line. The status line is driven by
 * online_status and then by configurable_info. A superlike request takes a highlighted style with
 * its leave message as the subtitle and returns early. The other path resets every style the
 * superlike path changes, which a recycled row needs. Accept, decline and row taps go to three
 * lateinit listeners that must be set before use.
 */
package ui.request

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.config3.AsrConfig
import app.core2.TimeUtils
import app.party.user.BlockUserListener
import app.ui2.ImageUrlUtils
import app.util3.DateFormatter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import java.util.Date
import com.chad.library.adapter.base.BaseQuickAdapter

class RequestListAdapter(layoutResId: Int, data2: MutableList<UserInfo>?) :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(layoutResId, data2) {
    /**
     * primaryAction (accept), secondaryAction (decline) and tertiaryAction (row tap) each get the
     * row's user with the default "click" type.
     */
    lateinit var primaryAction: BlockUserListener
    lateinit var secondaryAction: BlockUserListener
    lateinit var tertiaryAction: BlockUserListener

    override fun convert(baseViewHolder: BaseViewHolder, userInfo: UserInfo) {
        var leaveMessage: String?
        var timeText: String
        val imageView = baseViewHolder.getView<View>(R.id.iv_avatar) as ImageView
        val buildImageUrl = ImageUrlUtils.buildImageUrl(userInfo.avatar)
        Glide.with(imageView).load(buildImageUrl).into(imageView)
        baseViewHolder.getView<View>(R.id.decline).setOnClickListener {
            secondaryAction.onItemClick(userInfo)
        }
        val redDotView = baseViewHolder.getView<View>(R.id.red_dot)
        // The red dot shows only for requests still flagged as new.
        var redDotVisibility = View.VISIBLE
        if (!userInfo.is_new_request) {
            redDotVisibility = View.GONE
        }
        redDotView.visibility = redDotVisibility
        // A remote config flag appends the age, for example "Ann, 22"; with the flag off only the
        // nickname shows.
        if (AsrConfig.getBoolean("request_list_age", false)) {
            baseViewHolder.setText(R.id.name, userInfo.nickname + ", " + userInfo.age)
        } else {
            baseViewHolder.setText(R.id.name, userInfo.nickname)
        }
        val receiveView = baseViewHolder.getView<View>(R.id.receive)
        receiveView.setOnClickListener { primaryAction.onItemClick(userInfo) }
        var greeting = userInfo.greeting
        // Only a null greeting falls back to the default string; an empty greeting is shown as an
        // empty subtitle.
        if (greeting == null) {
            greeting = context.getString(R.string.i_want_to_be_your_friend)
        }
        baseViewHolder.setText(R.id.sub_title, greeting)
        baseViewHolder.itemView.setOnClickListener {
            tertiaryAction.onItemClick(userInfo)
        }
        // Seconds since the request was sent
        val elapsed = TimeUtils.currentTimeSeconds() - userInfo.ts
        // Buckets by seconds elapsed: 4 days (345600) or more shows the short date, 3, 2 and 1
        // days map to fixed day labels, and 7200 s to a day shows whole hours by integer division
        // (10799 s gives 2). From 3600 s it shows 1 hour and from 120 s whole minutes (150 s gives
        // 2); below 120 s, including a negative gap, it shows 1 minute.
        if (elapsed >= 345600) {
            val simpleDateFormat = DateFormatter.shortDateFormat
            // ts is in seconds, like TimeUtils.currentTimeSeconds, so it is scaled to milliseconds
            // for Date; the Long literal keeps the product in Long.
            val sentMillis = userInfo.ts * 1000L
            val format = simpleDateFormat.format(Date(sentMillis))
            // Drops a single leading zero from the formatted date, so a result starting "05"
            // becomes "5".
            if (format.startsWith("0")) {
                timeText = format.substring(1)
            } else {
                timeText = format
            }
        } else if (elapsed >= 259200) {
            timeText = context.getString(R.string.days_ago, 3)
        } else if (elapsed >= 172800) {
            timeText = context.getString(R.string.days_ago, 2)
        } else if (elapsed >= 86400) {
            timeText = context.getString(R.string.day_ago, 1)
        } else {
            timeText =
                if (elapsed >= 7200) {
                    context.getString(R.string.hours_ago, elapsed / 3600)
                } else if (elapsed >= 3600) {
                    context.getString(R.string.hour_ago, 1)
                } else if (elapsed >= 120) {
                    context.getString(R.string.minutes_ago, elapsed / 60)
                } else {
                    context.getString(R.string.minute_ago, 1)
                }
        }
        (baseViewHolder.getView<View>(com.appsflyer.R.id.time) as TextView).text = timeText
        val statusView = baseViewHolder.getView<View>(R.id.status) as TextView
        val dividerView = baseViewHolder.getView<View>(io.rong.imlib.R.id.divider)
        val onlineStatus = userInfo.online_status
        if (onlineStatus != null) {
            if (onlineStatus.length > 0) {
                statusView.visibility = View.VISIBLE
                dividerView.visibility = View.VISIBLE
                statusView.text = userInfo.online_status
                if (userInfo.online) {
                    statusView.setTextColor(Color.parseColor("#13BC8A"))
                } else {
                    statusView.setTextColor(Color.parseColor("#B3BAC5"))
                }
            } else {
                statusView.visibility = View.GONE
                dividerView.visibility = View.GONE
                statusView.text = ""
            }
        } else {
            statusView.visibility = View.GONE
            dividerView.visibility = View.GONE
            statusView.text = ""
        }
        // A null configurable_info takes the else branch, where the missing content hides the
        // status and divider.
        if (userInfo.configurable_info?.type == "distance") {
            val countryCity = userInfo.getCountryCityLookText()
            // For "distance" the location text is shown in plain grey; an empty or null location
            // hides the status line and its divider.
            if (countryCity != null && countryCity.length > 0) {
                statusView.visibility = View.VISIBLE
                dividerView.visibility = View.VISIBLE
                statusView.text = countryCity
                statusView.getPaint().setFakeBoldText(false)
                statusView.setTextColor(Color.parseColor("#B3BAC5"))
            } else {
                statusView.visibility = View.GONE
                dividerView.visibility = View.GONE
                statusView.text = ""
            }
        } else {
            val content = userInfo.configurable_info?.content
            if (content != null && content.length > 0) {
                statusView.visibility = View.VISIBLE
                dividerView.visibility = View.VISIBLE
                statusView.text = userInfo.configurable_info!!.content
                val paint = statusView.getPaint()
                // "online_now" content is bold green; any other type is plain grey, and bold is
                // reset explicitly because the paint survives recycling.
                if (userInfo.configurable_info?.type == "online_now") {
                    paint.setFakeBoldText(true)
                    statusView.setTextColor(Color.parseColor("#13BC8A"))
                } else {
                    paint.setFakeBoldText(false)
                    statusView.setTextColor(Color.parseColor("#B3BAC5"))
                }
            } else {
                statusView.visibility = View.GONE
                dividerView.visibility = View.GONE
                statusView.text = ""
            }
        }
        val superLikeIcon = baseViewHolder.getView<View>(R.id.super_like_iv) as ImageView
        val subTitleView = baseViewHolder.getView<View>(R.id.sub_title) as TextView
        val superlike = userInfo.superlike
        // A superlike request gets the icon, a warm background, the accept button's superlike
        // drawable and its leave message as the subtitle, falling back to the default string only
        // when the message is null. It replaces the greeting set earlier.
        if (superlike != null && superlike.is_superlike) {
            superLikeIcon.visibility = View.VISIBLE
            baseViewHolder.itemView.setBackgroundColor(Color.parseColor("#FFFDF7"))
            leaveMessage = userInfo.superlike?.leave_message
            if (leaveMessage == null) {
                leaveMessage = context.getString(R.string.i_want_to_be_your_friend)
            }
            baseViewHolder.setText(R.id.sub_title, leaveMessage)
            receiveView.setBackground(OfoApp.app.getDrawable(R.drawable.super_like_accept_bg))
            subTitleView.setTextColor(Color.parseColor("#5A606D"))
            return
        }
        // Resets icon, background, button drawable and subtitle colour to the plain style so a row
        // last bound to a superlike does not keep its look.
        superLikeIcon.visibility = View.GONE
        baseViewHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        receiveView.setBackground(OfoApp.app.getDrawable(R.drawable.btn_default_bg))
        subTitleView.setTextColor(Color.parseColor("#ff141c2f"))
    }
}
