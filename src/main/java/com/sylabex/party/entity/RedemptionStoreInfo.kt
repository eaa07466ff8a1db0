/*
 * Wraps a list of redemption store entries; the list has no default, so it must always be
 * supplied.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class RedemptionStoreInfo(
    val resource_info_list: List<RedemptionStoreItemInfo>
) : BaseBean
