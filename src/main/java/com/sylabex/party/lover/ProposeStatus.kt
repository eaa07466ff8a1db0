/*
 * Pairs an identity string with an integer status code as a BaseBean.
 */
package com.sylabex.party.lover

import com.sylabex.core.platform.BaseBean

data class ProposeStatus(
    val identity: String,
    val status: Int,
) : BaseBean
