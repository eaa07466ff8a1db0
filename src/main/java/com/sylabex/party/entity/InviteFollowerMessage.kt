/*
 * Mutable single-field holder that wraps one UserInfo as user_info.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class InviteFollowerMessage(var user_info: UserInfo) : BaseBean
