/*
 * Holds a MutableList of LoveStatusItem whose entries can change in place although the property is
 * val.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class LoveStatusInfo(
    val status_list: MutableList<LoveStatusItem>,
) : BaseBean
