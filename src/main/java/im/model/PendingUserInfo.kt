/*
 * Holds a UserInfo set after construction; access before assignment throws.
 */
package im.model

import com.sylabex.ofo.business.login.entity.UserInfo

class PendingUserInfo {
    lateinit var userInfo: UserInfo
}
