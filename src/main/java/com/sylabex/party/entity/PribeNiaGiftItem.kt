/*
 * Describes one gift by name, integer price, integer probability and thumbnail.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PribeNiaGiftItem(
    val name: String,
    val price: Int,
    val probability: Int,
    val thumbnail: String
) : BaseBean
