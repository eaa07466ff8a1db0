/*
 * One redemption record: a creation time and a resource name, both required strings, plus a
 * nullable resource type.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class RedemptionRecordItemInfo(
    val create_time: String,
    val resource_name: String,
    val resource_type: String?
) : BaseBean
