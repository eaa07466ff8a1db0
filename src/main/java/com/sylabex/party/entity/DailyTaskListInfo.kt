/*
 * Wraps the daily task entries as a list of DailyTaskItemInfo.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class DailyTaskListInfo(val task_info_list: List<DailyTaskItemInfo>):
    BaseBean
