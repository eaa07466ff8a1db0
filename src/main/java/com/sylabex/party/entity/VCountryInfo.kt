/*
 * Pairs the v_country value with its emoji string, both non-null.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class VCountryInfo(
    val v_country: String,
    val v_country_emoji: String
) : BaseBean
