/*
 * Bundles redemption record entries with a loadMore flag and a nullable LitNetError; no field has
 * a default, so each must be supplied on construction.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.network.LitNetError

data class RedemptionRecordResult(
    val loadMore: Boolean,
    val error: LitNetError?,
    val record_list: List<RedemptionRecordItemInfo>,
) : BaseBean
