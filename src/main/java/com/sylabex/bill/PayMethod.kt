/*
 * Describes one payment option; every field has a default, so an empty instance is valid.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class PayMethod(
    var name: String = "",
    var icon: String = "",
    //类型
    var paytype: String = "",
    //折扣
    var discount: Int = 0,
    //隐藏
    var is_hide: Boolean = false
) : BaseBean
