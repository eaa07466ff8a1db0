/*
 * Pairs an integer status, zero by default, with nullable nested info that callers must always
 * pass.
 */
package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean

data class AvatarStatus(
    val avatar_status: Int = 0,
    val info: AvatarStatusInfo?
) : BaseBean
