/*
 * Host profile fields, nested as the possibly null host of RejoinRoomInvite.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class RejoinRoomHost(
    val age: Int,
    val avatar: String,
    val frame: String,
    val gender: String
) : BaseBean
