/*
 * Data class that holds a red packet's avatar string.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

data class RedPacketInfo(
        var avatar: String
) : BaseBean
