/*
 * Records a purchase's product id, optional token and time; all fields are read-only.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class ReportHistoryBean(
    val productId: String,
    val purchaseToken: String?,
    val purchaseTime: Long
) : BaseBean
