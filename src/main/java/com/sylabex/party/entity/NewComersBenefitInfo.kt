/*
 * Groups newcomer benefit items with a party id that may be null.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class NewComersBenefitInfo(
    val benefits: List<NewComersBenefitItem>,
    val party_id: String?,
) : BaseBean
