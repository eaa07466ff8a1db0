/*
 * Holds four independent Boolean flags, all false unless passed in or reassigned later.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class ChatLisAccostInfo(
    var is_accost: Boolean = false,
    var is_friend: Boolean = false,
    var other_accost: Boolean = false,
    var certified: Boolean = false
) : BaseBean
