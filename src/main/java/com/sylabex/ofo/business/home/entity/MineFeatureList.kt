/*
 * Carries two BudEntity lists, publish_list and bud_list, which are both empty by default.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

data class MineFeatureList(
  var publish_list: List<BudEntity> = emptyList(),
  var bud_list: List<BudEntity> = emptyList()
) : BaseBean
