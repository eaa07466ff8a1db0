/*
 * Binds each room row of a search result list and highlights the search query inside the room name
 * and room id. compilePattern stores a case-insensitive literal pattern in highlightPattern, and
 * convert applies that shared field through highlightMatches to each row it binds, so the pattern
 * has to be set before new data is bound. A row also shows the host avatar, online count, gender
 * and age, an active or inactive animation, a relationship badge and a lock icon. It sends avatar
 * clicks to RoomClickListener type 0 and row clicks to MultiClickListener type 18.
 */
package app.party.search

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.click2.MultiClickListener
import app.ui.binding.AvatarBinding
import app.util.StringFormatter
import app.util3.LogHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.EvbeRo
import party.info.PartyInfoDialog
import java.util.regex.Pattern

class PartyHomeSearchRoomAdapter :
    BaseQuickAdapter<EvbeRo, BaseViewHolder>(
        R.layout.view_search_result_room_item, null
    ) {
    /**
     * Null means no highlighting; every row shares this value, so a change reaches a row only when
     * it is rebound.
     */
    var highlightPattern: Pattern? = null

    /** Colors the first match of [highlightPattern] in the view's text. */
    fun highlightMatches(tv: TextView) {
        val text = tv.text ?: return
        val pattern = highlightPattern ?: return
        val matcher = pattern.matcher(text)
        val builder = SpannableStringBuilder()
        builder.append(text)
        // Only the first match is colored; with no match the builder is dropped and the view keeps
        // its original text.
        if (matcher.find()) {
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF14DA9F")),
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            tv.text = builder
        }
    }

    /**
     * The query is matched as plain text, case-insensitively, so "." matches only a dot.
     */
    fun compilePattern(query: String?) {
        // A null or empty query turns highlighting off instead of matching everything.
        highlightPattern = if (query.isNullOrEmpty()) {
            null
        } else try {
            Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE)
        } catch (e: Exception) {
            LogHelper.print(Log.VERBOSE, "PartyHomeSearchRoomAdapter", "Pattern.compile: ${e.message}")
            null
        }
    }

    override fun convert(holder: BaseViewHolder, item: EvbeRo) {
        with(AvatarBinding.bind(holder.itemView)) {
            val host = item.host
            // Missing ids, avatar and frame become empty strings, so bindUser never receives null for
            // them.
            val userInfo = UserInfo()
            userInfo.user_id = host.user_id ?: ""
            userInfo.virtual_uid = host.virtual_uid ?: ""
            userInfo.avatar = host.avatar ?: ""
            userInfo.frame = host.frame ?: ""
            avatar.bindUser(userInfo, true)
            avatar.setOnClickListener(RoomClickListener(item, 0))
            // The flag prefix is part of the highlighted text, so a match can also fall inside the
            // prefix.
            val name = PartyInfoDialog.PartyInfoHelper.flagPrefix(item) + item.name
            content.text = name
            // Highlighting runs on the formatted string, so the query can match template text from
            // room_id as well as the id itself.
            tvRoomId.text = StringFormatter.format(R.string.room_id, item.show_id)
            highlightMatches(content)
            highlightMatches(tvRoomId)
            online.text = item.affiliations_count.toString()
            val isGirl = item.host.gender == "girl"
            genderView.root.updateGenderAndAge(item.host.age, isGirl)
            // The unchecked cast requires the animation view's drawable to be an
            // AnimationDrawable.
            val ani = anim.drawable as AnimationDrawable
            if (item.is_active) {
                ani.start()
            } else {
                ani.stop()
            }
            anim.visibility = if (item.is_active) {
                View.VISIBLE
            } else {
                View.GONE
            }
            animInactive.visibility = if (item.is_active) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // By precedence this reads (not in group and not followed and not admin) or the host
            // is the current user, so the badge is hidden for rooms with no relationship and for
            // the user's own room; a followed room with another host shows it.
            holder.setGone(R.id.follow, !item.in_group && !item.is_followed && !item.admins.contains(
                LoginModel.currentUser.virtual_uid
            ) || LoginModel.isCurrentUser(item.host.virtual_uid)).setImageResource(
                R.id.follow,
                when {
                    // When more than one holds, admin wins over group membership, which wins over
                    // following.
                    item.admins.contains(LoginModel.currentUser.virtual_uid) -> R.mipmap.party_admin_list
                    item.in_group -> R.mipmap.party_join_member_group_icon_mini
                    else -> R.mipmap.party_followed
                }
            )
            root.setOnClickListener(
                MultiClickListener(
                    18,
                    item,
                    this@PartyHomeSearchRoomAdapter
                )
            )
            // The lock shows only for locked rooms that the current user does not host.
            holder.setGone(
                R.id.iv_lock,
                !item.is_locked || LoginModel.isCurrentUser(item.host.virtual_uid)
            )
        }
    }
}
