package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

/**
 * Single-flag bean telling whether the party home shows a red dot.
 */
data class PartyHomeRedDot(
  val show_red_dot: Boolean,//true标示有房间，展示小红点
) : BaseBean
