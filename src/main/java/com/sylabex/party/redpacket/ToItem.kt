/*
 * Data class that wraps a single content string.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

data class ToItem(
        var content: String
) : BaseBean
