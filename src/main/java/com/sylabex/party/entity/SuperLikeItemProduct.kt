/*
 * Describes a super-like purchase option by coins, saving and times.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class SuperLikeItemProduct(
    val coins: Int,
    val save: Float,
    val times: Int
) : BaseBean
