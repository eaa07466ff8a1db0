/*
 * Holds three mutable Int values, high, middle and low, as a BaseBean.
 */
package com.valdator.app.ad.bean

import com.sylabex.core.platform.BaseBean

class AdLevelCoins (
    var high: Int,
    var middle: Int,
    var low: Int
): BaseBean
