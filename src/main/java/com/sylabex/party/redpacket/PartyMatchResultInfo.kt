/*
 * Holds only a party id string, with no other fields.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

data class PartyMatchResultInfo(
    val party_id: String
) : BaseBean
