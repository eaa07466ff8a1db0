/*
 * Immutable bean holding a party room's box status, heat score, level and optional upgrade-level
 * list.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PartyBoxInfo(
  val is_box_open: Boolean,
  val score: Int,//热度值
  val next_level_score: Int,//下一等级所需的热度值
  val cycle: Int,//冷却时间
  val level_up: Boolean,//是否升级，该值为true时需弹出升级弹框
  val level: Int,//热度等级
  val upgrade_level_info: List<UpgradeLevel>?
) : BaseBean {
}
