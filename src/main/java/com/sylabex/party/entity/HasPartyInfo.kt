/*
 * Immutable data holder carrying a single has_party boolean flag.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class HasPartyInfo(
    val has_party: Boolean,
) : BaseBean
