package im.model

import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Same field shape as UserInfoUrl, but a separate type with no shared parent.
 */
class UserInfoPage(val userInfo: UserInfo, val url: String)
