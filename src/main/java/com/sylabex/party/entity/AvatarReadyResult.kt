/*
 * Mutable avatar result; all three fields have defaults, so it can be built with no arguments.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class AvatarReadyResult(
    var need_notify: Boolean = false,
    var fileid: String = "",
    var virtual_avatar: String = ""
) : BaseBean {

}
