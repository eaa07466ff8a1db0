/*
 * Shows a member-group badge: a background behind the group name, a level icon and, for hosts, a
 * header image, each picked from the member's rank. The rank is resolved the same way three times.
 * Total-first comes first, then weekly-first, then the level tiers 1–6, 7–14 and 15 and up, and
 * any other level falls back to the primary tier. The binding is set at inflation, and bindBadge
 * needs it.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PartyMemberBadgeBinding
import com.sylabex.app.R
import com.sylabex.party.entity.MemberBadgeInfo
import party.info.PartyMultiClickListener

class PartyMemberBadgeView(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs) {
    lateinit var binding: PartyMemberBadgeBinding
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PartyMemberBadgeBinding.bind(this)
    }

    fun bindBadge(info: MemberBadgeInfo, member: Boolean) {

        // The view is made visible on every bind, so a badge hidden elsewhere reappears once
        // bound.
        binding.root.visibility = VISIBLE

        // Example: level 10 with neither first flag falls in the 7–14 tier and gets the medium
        // background, while a level of 0 or below matches no tier and gets primary. Either first
        // flag overrides the level.
        val bgId = if (info.group_total_first) {
            R.mipmap.bg_member_group_badge_total_first
        } else if (info.group_weekly_first) {
            R.mipmap.bg_member_group_badge_weekly_first
        } else if (1 <= info.level && info.level < 7) {
            R.mipmap.bg_member_group_badge_primary
        } else if (7 <= info.level && info.level < 15) {
            R.mipmap.bg_member_group_badge_medium
        } else if (15 <= info.level && info.level <= Int.MAX_VALUE) {
            R.mipmap.bg_member_group_badge_high
        } else {
            R.mipmap.bg_member_group_badge_primary
        }
        binding.apply {
            val bg = context.getDrawable(bgId)

            groupName.background = bg
            // A null or empty group name is shown as "Group".
            groupName.text = if (info.member_group_name.isNullOrEmpty()) {
                "Group"
            } else {
                info.member_group_name
            }


            // Picks the level icon by the same ranking as the background above.
            val lvRes = if (info.group_total_first) {
                R.mipmap.ic_member_group_badge_total_first
            } else if (info.group_weekly_first) {
                R.mipmap.ic_member_group_badge_weekly_first
            } else if (1 <= info.level && info.level < 7) {
                R.mipmap.ic_member_group_badge_primary
            } else if (7 <= info.level && info.level < 15) {
                R.mipmap.ic_member_group_badge_medium
            } else if (15 <= info.level && info.level <= Int.MAX_VALUE) {
                R.mipmap.ic_member_group_badge_high
            } else {
                R.mipmap.ic_member_group_badge_primary
            }
            val lvBg = context.getDrawable(lvRes)
            memberBadge.background = lvBg
            // A host sees the header image and an empty level text; anyone else sees their level
            // number, such as "10", and no header.
            if (info.is_host) {
                // First-ranked hosts get the small header images, and level tiers get the big
                // ones.
                var headerRes = if (info.group_total_first) {
                    R.mipmap.member_header_small_all
                } else if (info.group_weekly_first) {
                    R.mipmap.member_header_small_weekly
                } else if (1 <= info.level && info.level < 7) {
                    R.mipmap.member_head_big_primary
                } else if (7 <= info.level && info.level < 15) {
                    R.mipmap.member_head_big_medium
                } else if (15 <= info.level && info.level <= Int.MAX_VALUE) {
                    R.mipmap.member_head_big_high
                } else {
                    R.mipmap.member_head_big_primary
                }
                memberBadge.text = ""
                headerImage.setImageResource(headerRes)
            } else {
                memberBadge.text = info.level.toString()
            }
            headerImage.visibility = if (info.is_host) VISIBLE else GONE

            // The listener is only set when member is false; this method does not clear a listener
            // set by an earlier bind.
            if (!member) {
                root.setOnClickListener(PartyMultiClickListener(info, 5))
            }

        }

    }
}
