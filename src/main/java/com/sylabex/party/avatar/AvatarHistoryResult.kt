package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.network.LitNetError

/**
 * Carries one page of history or an error, plus whether it was a load-more.
 */
data class AvatarHistoryResult(
    val loadMore: Boolean, val error: LitNetError?, val avatarList: List<AvatarHistoryInfo>
) : BaseBean
