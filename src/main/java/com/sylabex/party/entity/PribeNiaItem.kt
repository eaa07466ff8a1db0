/*
 * A typed reward with optional count and gift lists; only claimed is mutable.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PribeNiaItem(
    val type: String,
    val num: Int?,
    val resources: List<PribeNiaGiftItem>?,
    var claimed: Boolean,
    val reward_resource: PribeNiaGiftItem?
) : BaseBean
