/*
 * Holds a dfpId string with its ver text and a Long exp value.
 */
package com.daldetec.liteye

import androidx.annotation.Keep

@Keep
data class EyeDfpId(
    var dfpId: String,
    var ver: String,
    var exp: Long
)
