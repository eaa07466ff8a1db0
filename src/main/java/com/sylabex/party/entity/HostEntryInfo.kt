/*
 * Mutable holder of a nullable EvbeRo and an in_party flag, both reassignable.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class HostEntryInfo(
    var party_basic_info: EvbeRo?,
    var in_party: Boolean,
): BaseBean
