/*
 * Pairs a countdown TimerInfo with a UserInfo in one bean.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class TimerActionInfo(
    val countdown: TimerInfo,
    val user_info: UserInfo
) : BaseBean
