/*
 * Pairs a count with a Message that may be null.
 */
package com.sylabex.ofo.business.chat.notification

import com.sylabex.core.platform.BaseBean

data class LoadContent(
    val count: Int,
    val msg: Message?
) : BaseBean
