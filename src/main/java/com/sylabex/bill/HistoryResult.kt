/*
 * Holds a list of diamond history records plus has_next, which tells whether more records follow.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class HistoryResult(
    var has_next: Boolean,
    var record: List<DiamondHistory>
) : BaseBean
