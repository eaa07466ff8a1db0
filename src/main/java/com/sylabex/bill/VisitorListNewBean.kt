/*
 * Holds one visitor entry that, unlike VisitorListBean, drops the viewed, locked and configurable
 * fields and adds followed status and a last-visit timestamp.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class VisitorListNewBean(
        var user_id: String = "",// 访客用户id
        var visit_num: Int = 0,// 访问次数
        var user_info: UserInfo? = null,// 用户信息
        var is_friend: Boolean = false,// true表示已经是好友
        var is_followed: Boolean = false,// true表示已关注
        var is_superlike: Boolean = false,
        var last_visited_ts: Long = 0
) : BaseBean
