package im.model

import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Same field shape as UserInfoUrl, but a separate type with no shared parent.
 */
class UserInfoPage(val userInfo: UserInfo, val url: String?) {
    /** The picture's id as the card pages compare it: the url that the card passed. */
    val pictureId: String? get() = url
}
