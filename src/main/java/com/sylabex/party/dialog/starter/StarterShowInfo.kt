/*
 * Data holder implementing BaseBean; every field defaults to zero or false, so it can be built
 * without arguments.
 */
package com.sylabex.party.dialog.starter

import com.sylabex.core.platform.BaseBean

data class StarterShowInfo(
    var countdown: Int = 0,
    var `is_show`: Boolean = false,
    var endTime: Long = 0,
    var `is_popup`: Boolean = false,
    var `need_popup`: Boolean = false
) : BaseBean
