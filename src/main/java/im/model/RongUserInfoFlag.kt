package im.model

import io.rong.imlib.model.UserInfo

/**
 * Pairs the Rong IM library's UserInfo, not the login entity type, with a boolean flag.
 */
class RongUserInfoFlag(val userInfo: UserInfo, val flag: Boolean)
