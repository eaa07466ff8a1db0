/*
 * Immutable BaseBean holding a party member's badge state: several flags, a level, the member
 * group name, the party id and a nested EvbeRo.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class MemberBadgeInfo(
    val group_total_first: Boolean,
    val group_weekly_first: Boolean,
    val in_group: Boolean,
    val inactive: Boolean,
    val is_host: Boolean,
    val level: Int,
    val is_wearing: Boolean,
    val member_group_name: String,
    val party_id: String,
    val party_info: EvbeRo,
) : BaseBean
{
    /** is_host and is_wearing in the call form the badge dialog uses. */
    @JvmName("isHostValue") fun is_host(): Boolean = is_host
    // Returns the stored flag unchanged, visible from Java under the name isWearingValue.
    @JvmName("isWearingValue") fun is_wearing(): Boolean = is_wearing
}
