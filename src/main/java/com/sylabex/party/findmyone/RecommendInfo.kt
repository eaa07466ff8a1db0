/*
 * Recommended user entry with real and virtual info; its two var flags can be updated in place.
 */
package com.sylabex.party.findmyone

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class RecommendInfo(
    val real_info: UserInfo,
    val virtual_info: UserInfo,
    val now_party_id: String?,
    var has_clicked_say_hi: Boolean,
    val is_in_vclub: Boolean,
    var hasImpressionTrack: Boolean
): BaseBean
