/*
 * Bundles UserInfo with source, picture count and tab; @Keep preserves it under shrinking.
 */
package com.sylabex.ofo.business.login.entity

import androidx.annotation.Keep

@Keep
data class RegisterCardData(
    var userInfo: UserInfo,
    var source: String = "",
    var pictureNum: Int = 0,
    var tab: String = ""
)
