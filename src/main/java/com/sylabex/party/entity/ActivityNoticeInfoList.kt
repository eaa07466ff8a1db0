/*
 * Wraps a read-only list of activity notices; it has no default, so callers must supply the list.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class ActivityNoticeInfoList(
    val activities: List<ActivityNoticeInfo>
) : BaseBean
