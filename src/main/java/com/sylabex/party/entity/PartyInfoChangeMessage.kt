package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

/**
 * Wraps a whole EvbeRo. party_info is non-null, so every change carries room data.
 */
data class PartyInfoChangeMessage(
  val party_info: EvbeRo,
) : BaseBean
