package im.model

import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Data class whose equals and hashCode rely on info's own equals and hashCode.
 */
data class UserInfoUpdate(val info: UserInfo)
