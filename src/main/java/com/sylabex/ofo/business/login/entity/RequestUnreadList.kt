package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

/**
 * Not Parcelable; new_friend_users starts as an empty mutable list when omitted.
 */
data class RequestUnreadList(
    val is_trigger_popup: Boolean,
    val new_friend_users: MutableList<UserInfo> = mutableListOf(),
    val new_friend_unread: Int,
) : BaseBean
