package com.sylabex.ofo.business.match.entity

import com.sylabex.core.platform.BaseBean

/**
 * Answer to start_match: the request id the later match message carries, and how long (seconds)
 * the match may take. type is stamped on by the caller with the match type it asked for.
 */
data class StartMatchResult(
    val request_id: String = "",
    val match_time: Long = 0,
    var type: String? = null
) : BaseBean
