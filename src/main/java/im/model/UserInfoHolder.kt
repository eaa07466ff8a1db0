package im.model

import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Holds a single non-null login UserInfo as a read-only property.
 */
class UserInfoHolder(val userInfo: UserInfo)
