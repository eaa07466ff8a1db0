/*
 * Holds a single couple level number as a BaseBean data object.
 */
package com.sylabex.party.lover

import com.sylabex.core.platform.BaseBean

data class CoupleLevelInfo(
    var level: Int
): BaseBean
