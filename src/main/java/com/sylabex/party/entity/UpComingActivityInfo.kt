/*
 * Pairs a nullable activity notice with a mutable subscribed flag.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class UpComingActivityInfo(
    var subscribed: Boolean,
    val activity_info: ActivityNoticeInfo?
) : BaseBean
