/*
 * Holds the state of one party poll, with its flags, name, count, type, options, end and current
 * timestamps, and the indexes already polled, as a BaseBean data class.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

/**
 * Only poll_id and source are var and nullable, so they can be assigned after construction;
 * options and polled_indexes are mutable lists that can change in place.
 */
data class PartyVoteInfo(
    val has_polled: Boolean,
    val end_status: String,
    val is_single: Boolean,
    val launch_v_uid: String,
    val poll_name: String,
    val poll_num: Int,
    val poll_type: String,
    val options: MutableList<PartyVoteOption>,
    val end_ts: Long,
    val now: Long,
    val polled_indexes: MutableList<Int>,
    var poll_id: String?,
    var source: String?,
) : BaseBean
