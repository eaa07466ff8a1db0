/*
 * One starter pack: product id, description, purchase state and rewards, empty by default.
 */
package com.sylabex.party.dialog.starter

import com.sylabex.core.platform.BaseBean

data class StarterGiftPack(
    var is_purchased: Boolean,
    var pack_desc: String,
    var product_id: String,
    var rewards: List<StarterReward> = emptyList()
) : BaseBean
