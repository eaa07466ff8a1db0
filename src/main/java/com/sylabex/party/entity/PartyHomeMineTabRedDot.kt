package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import kh.c_2

/**
 * tab：mine
 */
data class PartyHomeMineTabRedDot(
  val following: Boolean,//true：关注的人有房间
  val joined: Boolean,//true：加入房间
  var avatar: String? = "",
  @c_2("host_id") var hostId: String = "",
  @c_2("party_id") var partyId: String = "",
) : BaseBean
