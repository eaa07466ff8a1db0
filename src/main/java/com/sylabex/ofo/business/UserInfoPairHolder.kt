/*
 * Wraps one UserInfo paired with a Boolean flag in a read-only property.
 */
package com.sylabex.ofo.business

import com.sylabex.ofo.business.login.entity.UserInfo

class UserInfoPairHolder(
    val userInfoPair: Pair<UserInfo,Boolean>
)
