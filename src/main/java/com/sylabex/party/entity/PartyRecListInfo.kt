/*
 * A titled list of recommended parties, with no paging flag, unlike the card variant.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PartyRecListInfo(
    val title: String,
    val parties_info: List<EvbeRo>
): BaseBean
