/*
 * Holds three nullable string ids; each defaults to empty only when the argument is omitted.
 */
package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean

data class AvatarPushInfo(
    val fileid: String? = "",
    val raw_fileid: String? = "",
    val product_id: String? = ""
) : BaseBean
