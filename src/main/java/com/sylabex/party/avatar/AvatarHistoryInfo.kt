package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean

/**
 * One history entry; the grid hides expiry at -2 and shows owned at -1.
 */
data class AvatarHistoryInfo(
    val product_id: String? = "",
    val fileid: String? = "",
    val expire_ts: Long? = 0L,
    val raw_fileid: String?
) : BaseBean
