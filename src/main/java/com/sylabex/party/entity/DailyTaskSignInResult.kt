/*
 * Pairs a green diamond count with a list of DailyTaskResourceInfo that may be null, so readers
 * must handle a missing list.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class DailyTaskSignInResult(
    val green_diamonds: Int,
    val resource_info_list: List<DailyTaskResourceInfo>?,
) : BaseBean
