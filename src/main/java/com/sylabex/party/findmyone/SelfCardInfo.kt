package com.sylabex.party.findmyone

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * The guide listener reads is_forbidden to choose between the change-photo dialog and the post
 * guide.
 */
data class SelfCardInfo(
    val real_info: UserInfo,
    val virtual_info: UserInfo,
    val has_card: Boolean,
    val is_show: Boolean,
    val is_forbidden: Boolean,
    val is_in_vclub: Boolean
): BaseBean
{
    /** is_show and is_forbidden in the call form the banner and guide listeners use. */
    @JvmName("isShowValue") fun is_show(): Boolean = is_show
    @JvmName("isForbiddenValue") fun is_forbidden(): Boolean = is_forbidden
}
