package im.model

import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * url is not validated, so any non-null string is accepted.
 */
class UserInfoUrl(val userInfo: UserInfo, val url: String?) {
    /** The picture's id as the card pages compare it: the url that the card passed. */
    val pictureId: String? get() = url
}
