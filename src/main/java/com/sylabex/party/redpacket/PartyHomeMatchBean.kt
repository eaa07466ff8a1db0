/*
 * Pairs one PartyMatchInfo with one PartyMatchBigGift in a single BaseBean value.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

data class PartyHomeMatchBean(
    val party_match_info: PartyMatchInfo,
    val big_gift_info: PartyMatchBigGift
) : BaseBean
