/*
 * Holds another user's info, a pet_infos list that defaults to empty, and two nullable chat-limit
 * flags.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class AiGroupBean(
    var other_user_info: UserInfo?,
    var pet_infos:List<UserInfo>? = emptyList(),
    var limit_chat:Boolean ? = null,
    var hour_limit_chat:Boolean ? = null
) : BaseBean
