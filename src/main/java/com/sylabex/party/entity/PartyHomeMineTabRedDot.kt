package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * tab：mine
 */
data class PartyHomeMineTabRedDot(
  val following: Boolean,//true：关注的人有房间
  val joined: Boolean,//true：加入房间
  var avatar: String? = "",
  @SerializedName("host_id") var hostId: String = "",
  @SerializedName("party_id") var partyId: String = "",
) : BaseBean
