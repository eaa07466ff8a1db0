/*
 * Describes a page of party members, with counts, a member limit and user details; every field is
 * nullable.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class PartyMemberUser(
    var has_next: Boolean?,
    var members_num: Int?,
    var members_num_limit: Int?,
    var user_infos: List<UserInfo>?
): BaseBean
