/*
 * Carries a box rain's user, box, target and price as a bean.
 */
package com.sylabex.party.mysterybox

import com.sylabex.core.platform.BaseBean

data class StartBoxRainModel(
    var user_id: String,
    var box_id: String,
    var target: Int,
    var box_price: Int,
) : BaseBean
