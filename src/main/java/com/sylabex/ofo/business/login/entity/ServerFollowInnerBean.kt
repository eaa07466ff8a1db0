package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

/**
 * Holds exactly one user_info, which cannot be null.
 */
data class ServerFollowInnerBean(val user_info: UserInfo): BaseBean
