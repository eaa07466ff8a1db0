/*
 * Describes a resource with its count and valid days; the ids may be null, but the Gift details
 * may not.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class OpenTreasureBoxResInfo(
    val resource_id: String?,
    val resource_type: String?,
    val valid_day: Int,
    val num: Int,
    val resource_info: Gift
) : BaseBean
