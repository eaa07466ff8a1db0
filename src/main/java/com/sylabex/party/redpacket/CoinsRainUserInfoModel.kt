/*
 * Holds one user's info and id, with diamonds stored as a String rather than a number.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class CoinsRainUserInfoModel(
    var user_info: UserInfo,
    var user_id: String,
    var diamonds: String
) : BaseBean
