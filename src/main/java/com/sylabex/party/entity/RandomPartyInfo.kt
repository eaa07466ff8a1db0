/*
 * Wraps a single non-null party_id string in a BaseBean data class.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class RandomPartyInfo(
    val party_id: String
) : BaseBean
