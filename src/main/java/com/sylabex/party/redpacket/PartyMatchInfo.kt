/*
 * Holds match settings as immutable values: paired _st and _ed integers for age and on-mic number,
 * boolean flags, a party id and left_match_times.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

data class PartyMatchInfo(
    val age_ed: Int,
    val age_st: Int,
    val gender: Int,
    val is_adult: Boolean,
    val match_by_other: Boolean,
    val on_mic_num_ed: Int,
    val on_mic_num_st: Int,
    val party_id: String,
    val single_user: Boolean,
    val left_match_times:Int
) : BaseBean
