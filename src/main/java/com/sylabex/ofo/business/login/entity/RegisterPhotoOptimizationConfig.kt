/*
 * Holds a count and a same flag, defaulting to 0 and false.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class RegisterPhotoOptimizationConfig(
    var num: Int = 0,
    var same: Boolean = false
) : BaseBean
