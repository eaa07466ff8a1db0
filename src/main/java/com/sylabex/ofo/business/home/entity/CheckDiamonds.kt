/*
 * Bundles a daily-login count and user info, both required, with an optional follow entry and a
 * flag defaulting to false.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class CheckDiamonds(
    var everyday_login: Int,
    var user_info: UserInfo,
    var not_first_deleted_photo:Boolean = false,
    var follow: FollowBean? = null
) : BaseBean
