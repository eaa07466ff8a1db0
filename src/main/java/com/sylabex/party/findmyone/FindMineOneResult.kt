/*
 * Bundles one recommendation fetch outcome: the recommend list, a nullable network error and a
 * loadMore flag.
 */
package com.sylabex.party.findmyone

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.network.LitNetError

data class FindMineOneResult(
    val loadMore: Boolean,
    val error: LitNetError?,
    val recommendList: List<RecommendInfo>,
) : BaseBean
