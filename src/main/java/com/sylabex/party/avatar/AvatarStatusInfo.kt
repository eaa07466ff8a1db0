/*
 * Same three nullable string fields as AvatarPushInfo, but in a different positional constructor
 * order.
 */
package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean

data class AvatarStatusInfo(
    val raw_fileid: String? = "",
    val product_id: String? = "",
    val fileid: String? = ""
) : BaseBean
