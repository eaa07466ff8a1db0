/*
 * Wraps a list of redemption record entries; the list has no default, so it must always be
 * supplied.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class RedemptionRecordInfo(
    val record_info_list: List<RedemptionRecordItemInfo>
) : BaseBean
