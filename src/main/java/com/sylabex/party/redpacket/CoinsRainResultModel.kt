/*
 * Holds a coins rain's sender, id, target and diamonds, plus a nullable list of per-user results.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class CoinsRainResultModel(
    var sender_user_info: UserInfo,
    var coins_rain_id: String,
    var result: List<CoinsRainUserInfoModel>?,
    var target: Int,
    var diamonds: Int
) : BaseBean
