/*
 * Wraps a BoostCardGuidanceBean as an ItemTypeEntity entry whose item type is fixed at -200, which
 * differs from HomeAdItem's -100.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.BoostCardGuidanceBean
import network.api.ApiService as ItemTypeEntity

class HomeBoostItem(val cardGuidance: BoostCardGuidanceBean) : ItemTypeEntity, BaseBean {
  override val itemType: Int get() {
    return -200
  }
}
