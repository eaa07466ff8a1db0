/*
 * Describes a user's current state; party id and avatar may be null, and is_friend is a string.
 */
package com.sylabex.party.findmyone

import com.sylabex.core.platform.BaseBean

data class NowStateInfo(
    val now_party_id: String?,
    val online: Boolean,
    val virtual_avatar: String?,
    var userId: String,
    val is_friend: String,
): BaseBean
