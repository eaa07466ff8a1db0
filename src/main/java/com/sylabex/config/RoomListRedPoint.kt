/*
 * Holds room-list red-point limits: a daily cap of 20 and two cooldown values.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class RoomListRedPoint : BaseBean {
    //用户一天内主动最多拉会话次数
    var max_limit = 20
    // 冷启动周期内，单个用户提示周期
    var cold_start_cd = 129600
    // 常规提示onlin cd
    var online_cd = 3600
}
