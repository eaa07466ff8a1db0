/*
 * Common type for party list entries, exposing itemType so a multi-type adapter can choose each
 * row's view.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.chad.library.adapter.base.entity.MultiItemEntity

interface PartyListItem : MultiItemEntity, BaseBean {

  companion object {

    /**
     * Negative row-type constants distinguishing room rows from banner rows.
     */
    const val TYPE_PARTY_ROOM = -10000
    const val TYPE_PARTY_BANNER = -10001

  }

  override val itemType: Int
}
