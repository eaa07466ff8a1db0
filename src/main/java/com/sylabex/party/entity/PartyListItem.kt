package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import adapter.a_2

interface PartyListItem : a_2, BaseBean {

  companion object {

    /**
     * Every list item type must use a value distinct from these two.
     */
    const val TYPE_PARTY_ROOM = -10000
    const val TYPE_PARTY_BANNER = -10001

  }

  override fun getItemType(): Int
}
