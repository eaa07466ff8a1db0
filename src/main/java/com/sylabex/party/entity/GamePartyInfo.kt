/*
 * Carries only a party identifier, with no parcelling or other logic.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class GamePartyInfo(
    val party_id: String
) : BaseBean
