/*
 * Wraps one OtherProductBean in the product field, with no default.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class OtherProductList(
    var product: OtherProductBean,
) : BaseBean
