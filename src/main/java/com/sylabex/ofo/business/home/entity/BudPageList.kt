/*
 * Holds one page of BudEntity items with an integer cursor.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

data class BudPageList(
   val bud_list:List<BudEntity>,
   val cursor:Int
): BaseBean
