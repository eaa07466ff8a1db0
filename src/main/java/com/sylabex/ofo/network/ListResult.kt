/*
 * One page of list data, with flags for load-more and for more pages, plus any error.
 */
package com.sylabex.ofo.network

import androidx.annotation.Keep

@Keep
data class ListResult<T>(
    var loadMore: Boolean,
    var hasMore: Boolean = false,
    var data: List<T> = emptyList(),
    var error: LitNetError? = null
)
