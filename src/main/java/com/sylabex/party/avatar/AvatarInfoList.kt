/*
 * Wraps a possibly null list of AvatarInfo entries.
 */
package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean

data class AvatarInfoList(
    val avatar_list: List<AvatarInfo>?
) : BaseBean
