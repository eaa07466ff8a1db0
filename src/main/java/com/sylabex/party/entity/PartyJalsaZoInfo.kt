/*
 * Carries free card coins and count, a replaceable Gift list, and room points.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PartyJalsaZoInfo(
    val free_card_coins: Int,
    val free_card_num: Int,
    var resources: List<Gift>,
    val room_point: Int
) : BaseBean
