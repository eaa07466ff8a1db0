/*
 * One reward with count, validity days, resource id and type, and optional gift details. Every
 * field has a default.
 */
package com.sylabex.party.dialog.starter

import com.sylabex.core.platform.BaseBean
import com.sylabex.party.entity.Gift

data class StarterReward(
    var num: Int = 0,
    var valid_day: Int = 0,
    var resource_id: String = "",
    var resource_type: String = "",
    var resource_info: Gift? = null
): BaseBean
