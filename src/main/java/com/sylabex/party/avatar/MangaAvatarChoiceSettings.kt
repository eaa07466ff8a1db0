/*
 * Holds one days-and-price pair; both integers default to zero when omitted.
 */
package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean

data class MangaAvatarChoiceSettings(
    val days: Int = 0,
    val price: Int = 0
) : BaseBean
