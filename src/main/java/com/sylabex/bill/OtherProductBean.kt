/*
 * Holds six DiamondProduct lists, one per category, as a BaseBean.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

/**
 * Every list must be supplied, because none of them has a default.
 */
data class OtherProductBean(
    var accost: List<DiamondProduct>,
    var recent_visit: List<DiamondProduct>,
    var super_like: List<DiamondProduct>,
    var infinity_follow: List<DiamondProduct>,
    var withdraw: List<DiamondProduct>,
    var boost: List<DiamondProduct>
) : BaseBean
