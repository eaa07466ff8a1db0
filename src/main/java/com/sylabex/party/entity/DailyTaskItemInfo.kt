/*
 * Immutable record of one daily task, holding its title, description, enum value, claim status and
 * green diamond amount.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class DailyTaskItemInfo(
    val claim_status: Int,
    val obtain_green_diamond: Int,
    val task_desc: String,
    val task_enum_value: Int,
    val task_title: String,
): BaseBean
