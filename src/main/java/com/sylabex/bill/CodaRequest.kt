/*
 * Holds three non-null strings, jump_url, order_ofo and order_other, as a BaseBean data class.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class CodaRequest(
    var jump_url: String,
    var order_ofo: String,
    var order_other: String
) : BaseBean
