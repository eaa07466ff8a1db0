/*
 * Lists users as search results and colours the keyword in each row's name and id text.
 * compilePattern stores the keyword as highlightPattern, convert reads it through highlight on
 * every bind, and a row tap routes to the user's page with the user's virtual_uid and the source
 * "search".
 */
package app.party.search

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.TextView
import app.route.DeepLinkBuilder
import app.util.StringFormatter
import app.util3.LogHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.FrameAvatarView
import com.didi.drouter.router.Request as RouteRequest
import java.util.regex.Pattern

/**
 * The users found by the party search: avatar, name and id, the keyword highlighted like in the
 * room results; a tap opens the user's party profile.
 */
class UserAdapter : BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.view_search_result_user_item, null) {

    /**
     * Read on every bind, but changing it does not rebind rows already shown, so set it before
     * setItems.
     */
    var highlightPattern: Pattern? = null

    /** The keyword as a case-insensitive pattern; an invalid one turns highlighting off. */
    fun compilePattern(query: String?) {
        highlightPattern = if (query.isNullOrEmpty()) {
            null
        } else try {
            // Pattern.quote makes the keyword literal, so "a.b" matches only the text "a.b", never
            // "axb".
            Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE)
        } catch (e: Exception) {
            // On any failure highlighting is simply off, and rows are still bound.
            LogHelper.print(Log.VERBOSE, "UserAdapter", "Pattern.compile: ${e.message}")
            null
        }
    }

    /** Shows items in place of the current list. */
    fun setItems(items: MutableList<UserInfo>) = setList(items)

    private fun highlight(tv: TextView) {
        val text = tv.text ?: return
        val matcher = (highlightPattern ?: return).matcher(text)
        // Only the first match is coloured: for keyword "ab" and name "xAbab" the span covers
        // indexes 1 to 3 only.
        if (matcher.find()) {
            val builder = SpannableStringBuilder(text)
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF14DA9F")),
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            tv.text = builder
        }
    }

    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        holder.getView<FrameAvatarView>(R.id.avatar).bindUser(item, true)
        val name = holder.getView<TextView>(R.id.name)
        name.text = item.nickname
        // The text has to be set first because highlight reads the view's current text; setting it
        // also drops a span left over from the row this view showed before.
        highlight(name)
        val id = holder.getView<TextView>(R.id.tv_user_id)
        // A missing init_num becomes an empty string, and the match runs on the formatted text, so
        // characters of the format string itself can be coloured.
        id.text = StringFormatter.format(R.string.room_id, item.init_num ?: "")
        highlight(id)
        holder.itemView.setOnClickListener {
            ((DeepLinkBuilder.buildUri("/party/user").putExtra("id", item.virtual_uid) as RouteRequest)
                .putExtra("source", "search") as RouteRequest).start(null)
        }
    }
}
