/*
 * One newcomer benefit entry: a resource id with its Gift details, type, count and valid days.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class NewComersBenefitItem(
    val num: Int,
    val resource_id: String,
    val resource_info: Gift,
    val resource_type: String,
    val valid_day: Int,
) : BaseBean
