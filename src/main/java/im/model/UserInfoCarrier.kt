package im.model

import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Wraps one non-null login UserInfo, fixed at construction.
 */
class UserInfoCarrier(val userInfo: UserInfo)
