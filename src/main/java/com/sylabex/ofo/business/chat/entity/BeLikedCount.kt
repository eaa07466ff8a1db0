/*
 * Data bean that holds a single like count, defaulting to zero.
 */
package com.sylabex.ofo.business.chat.entity

import com.sylabex.core.platform.BaseBean

data class BeLikedCount(var count: Int = 0) : BaseBean
