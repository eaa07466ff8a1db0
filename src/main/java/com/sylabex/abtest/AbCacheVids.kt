/*
 * Holds a list of integer ids with a Long time, as a BaseBean data class.
 */
package com.sylabex.abtest

import com.sylabex.core.platform.BaseBean

data class AbCacheVids(
    var vids: List<Int>,
    var time: Long
) : BaseBean
