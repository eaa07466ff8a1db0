/*
 * Immutable holder that combines a StopWatchInfo with a UserInfo, both being BaseBean data.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class StopWatchActionInfo(
    val stopwatch_info: StopWatchInfo,
    val user_info: UserInfo
) : BaseBean
