/*
 * Data class holding a list of string choices, as a BaseBean.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

data class AmountProduct(
    var choice: List<String>
) : BaseBean
