/*
 * Holds a UserInfo assigned later; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package im.model

import com.sylabex.ofo.business.login.entity.UserInfo

class MutableUserInfo {
    lateinit var userInfo: UserInfo
}
