/*
 * Wraps a mutable list of integer ids in a BaseBean data class.
 */
package com.sylabex.abtest

import com.sylabex.core.platform.BaseBean

data class AbTestVids(
    var vids: MutableList<Int>,
) : BaseBean
