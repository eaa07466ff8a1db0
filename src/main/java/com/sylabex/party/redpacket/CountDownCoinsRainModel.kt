package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

/**金币雨街面展现model*/
data class CountDownCoinsRainModel(
    var coins_rain_id: String,
    var target: Int,
    var blessing: String,
    var start_ts: Long,
    var countdown: Int,
    var user_info: UserInfo,
    var party_id: String,
    var create_ts: Long,
    var diamonds: String,
    var user_id: String,
    var now: Long,
    var remain_time: Long
) : BaseBean
