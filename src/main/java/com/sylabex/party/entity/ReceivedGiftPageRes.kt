/*
 * A page of received gift entries with a has_next flag; both fields are reassignable and default
 * to false and an empty list.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class ReceivedGiftPageRes(var has_next: Boolean = false,
                               var res: List<ReceivedGiftItem> = emptyList()) : BaseBean
