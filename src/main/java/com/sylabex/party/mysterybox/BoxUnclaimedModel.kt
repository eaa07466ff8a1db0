/*
 * Holds an unclaimed resource's price, count, id, type, thumbnail and day count, all read-only
 * after construction.
 */
package com.sylabex.party.mysterybox

import com.sylabex.core.platform.BaseBean

data class BoxUnclaimedModel(
    val real_price: Int,
    val num: Int,
    val resource_id: String,
    val valid_days: Int,
    val thumbnail: String,
    val resource_type: String
) : BaseBean
