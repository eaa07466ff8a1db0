/*
 * Holds a visitor's remaining visit count, which defaults to zero, plus their user info.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class UnlockVisitorBean(
    var remaining_visit_times: Int = 0,
    var unlockUserInfo: UserInfo,
) : BaseBean
