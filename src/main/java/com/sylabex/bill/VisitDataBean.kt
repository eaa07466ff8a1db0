/*
 * Holds total visits plus today's visitor and visit counts, all defaulting to zero.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class VisitDataBean(
    var total_visits: Int = 0,
    var today_visitors: Int = 0,
    var today_visits: Int = 0,
) : BaseBean
