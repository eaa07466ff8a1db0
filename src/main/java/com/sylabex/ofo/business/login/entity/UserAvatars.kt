/*
 * Carries a nullable avatar string and a nullable list of avatar choices.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class UserAvatars(
    var edit_avatar: String?,
    var avatar_choice: List<String>?
) : BaseBean
