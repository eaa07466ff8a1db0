/*
 * Pairs a party id with a token, both required non-null strings.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class VirtualParty(
    val party_id: String,
    val token: String
) : BaseBean
