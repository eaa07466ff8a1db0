/*
 * Wraps one non-null MarriedInfo as a BaseBean data object.
 */
package com.sylabex.party.lover

import com.sylabex.core.platform.BaseBean

data class LoverHomeInfo(
    var married_info: MarriedInfo,
): BaseBean
