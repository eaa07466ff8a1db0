/*
 * Wraps a required list of DiamondProduct entries under products.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class ProductList(
    var products: List<DiamondProduct>,
) : BaseBean
