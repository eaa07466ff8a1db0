/*
 * Immutable data holder pairing a gift name with the sending user's UserInfo.
 */
package com.sylabex.party.message.custom

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class ReturnGiftInfo(
    val giftName: String,
    val sendInfo: UserInfo
) : BaseBean
