/*
 * Read-only record of one activity: ids, text fields, Long timestamps, an Int duration, a
 * subscriber count and a process flag.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class ActivityNoticeInfo(
    val activity_id: String,
    val background: String,
    val create_ts: Long,
    val description: String,
    val duration: Int,
    val end_ts: Long,
    val start_time: String,

    val start_ts: Long,

    val subscribe_num: Int,

    val user_id: String,

    val process: Boolean,

    val party_id: String
) : BaseBean
