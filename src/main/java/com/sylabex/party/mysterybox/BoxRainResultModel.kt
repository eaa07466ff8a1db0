/*
 * Pairs sender info, box id, target, price and resource total with a BoxRainResultInfo holding
 * claimed and unclaimed lists.
 */
package com.sylabex.party.mysterybox

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class BoxRainResultModel(
    var sender_user_info: UserInfo,
    var box_id: String,
    var target: Int,
    var box_price: Int,
    var result: BoxRainResultInfo,
    var total_resource_num: Int,
) : BaseBean
