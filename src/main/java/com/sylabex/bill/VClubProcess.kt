/*
 * Reports whether club joining is allowed, plus 7-day and 30-day deposit totals.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class VClubProcess(
    val can_join_v_club: Boolean,
    val last_30_deposit: Float,
    val last_7_deposit: Float
) : BaseBean
