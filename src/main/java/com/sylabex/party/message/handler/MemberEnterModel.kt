/*
 * Immutable model grouping seven fields, every one nullable: user info, wearing suit, used
 * resources, upcoming activity, two Boolean flags and npc_preamble.
 */
package com.sylabex.party.message.handler

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.CurrentUsedResources
import com.sylabex.party.entity.PartySuitGiftInfo
import com.sylabex.party.entity.UpComingActivityInfo

/**
 * The Boolean? flags have three states, so callers must handle null separately from false.
 */
data class MemberEnterModel(
    val user_info: UserInfo?,
    val wearing_suit: PartySuitGiftInfo?,
    val current_used_resources: CurrentUsedResources?,
    val host_entry_effect: Boolean?,
    val upcoming_activity: UpComingActivityInfo?,
    val resource_package_notify: Boolean?,
    val npc_preamble: String?
) : BaseBean
