/*
 * Data bean of a group id, target user id and name, plus a virtual flag.
 */
package com.sylabex.ofo.business.chat.entity

import com.sylabex.core.platform.BaseBean

data class SecondaryName(
    var group_id: String = "",
    var is_virtual: Boolean = false,
    var to_user_id: String = "",
    var to_user_name: String = ""
) : BaseBean
