/*
 * A titled page of recommendation-card rooms, with a flag telling whether more pages follow.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PartyRecCardListInfo(
    val title: String,
    val has_next: Boolean,
    val parties_info: List<PartyRecCardRoom>
) : BaseBean
