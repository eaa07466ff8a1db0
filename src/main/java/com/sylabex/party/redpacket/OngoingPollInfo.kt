/*
 * Carries a read-only list of VoteInfo entries under the ongoing_poll property.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean
import com.sylabex.party.message.handler.VoteInfo

data class OngoingPollInfo(
    val ongoing_poll: List<VoteInfo>
):BaseBean
