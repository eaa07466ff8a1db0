/*
 * Holds one box rain's countdown data: the user, box and party involved, its target and price, and
 * the timestamps its countdown is judged by.
 */
package com.sylabex.party.mysterybox

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class CountDownBoxRainModel(
    var countdown: Int,//倒计时
    var user_info: UserInfo,
    var user_id: String,
    var box_id: String,
    var target: Int,
    var start_ts: Long,
    var party_id: String,
    var create_ts: Long,
    var box_price: Int,

    var now:Long,//当前时间
    var remain_time: Long,//剩余倒计时

) : BaseBean
