/*
 * Holds one visitor entry with the visitor's id, visit count, profile, configurable info and
 * viewed, friend, superlike and locked flags.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.RequestConfigurableInfo
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Every property has a default, so an instance can be built with no arguments, and both nested
 * objects stay null until set.
 */
data class VisitorListBean(
        var user_id: String = "",// 访客用户id
        var visit_num: Int = 0,// 访问次数
        var is_viewed: Boolean = false,
        var user_info: UserInfo? = null,// 用户信息
        var is_friend: Boolean = false,// true表示已经是好友
        var is_superlike: Boolean = false,
        var configurable_info: RequestConfigurableInfo? = null,
        var is_locked: Boolean = false
) : BaseBean
