/*
 * Holds one diamond transaction record; only title has no default value.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class DiamondHistory (
    var title: String,
    var account_balances: Int = 0,
    var action: String? = null,
    var diamonds: Int = 0,
    var id: String? = null,
    var time: String? = null
) : BaseBean
