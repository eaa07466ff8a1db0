/*
 * Holds an optional user id and optional content text as a BaseBean.
 */
package com.sylabex.party.message.handler

import com.sylabex.core.platform.BaseBean

data class NormalWindowInfo(
    val user_id: String?,
    val content: String?
) : BaseBean
