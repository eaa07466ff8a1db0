package com.sylabex.ofo.business.chat.quickmatch

import com.sylabex.core.platform.BaseBean

/**
 * A quick match pushed to the user: who was matched (online is the string "True" while they are)
 * and the conversation to open, a group when group_id is set, else the private chat with gened_id.
 */
data class QuickMatchBean(
    var nickname: String? = null,
    var user_id: String? = null,
    var avatar: String? = null,
    var online: String? = null,
    var age: String? = null,
    var bio: String? = null,
    var gened_id: String? = null,
    var group_id: String? = null,
    var ip_country: String? = null
) : BaseBean
