/*
 * Carries an accost request's result; every field has a default, so absent values read as null,
 * false or zero.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class AccostResultBean(
    var fileid: String? = null,
    var has_first_photo: Boolean = false,
    var is_friend_and_not_receive: Boolean = false,
    var remaining_diamonds: Int = 0,
    var remaining_accost_times: Int = 0,
    var purchased_remaining_accost_times: Int = 0,
    var code: Int = 0
) : BaseBean
