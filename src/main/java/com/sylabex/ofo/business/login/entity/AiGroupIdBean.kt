/*
 * Pairs group_id and source with other_user_info and a nullable string-keyed map of UserInfo
 * lists.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class AiGroupIdBean(
    var group_id: String,
    var pet_infos: Map<String, List<UserInfo>>?,
    var other_user_info: UserInfo,
    var source: String
) : BaseBean
