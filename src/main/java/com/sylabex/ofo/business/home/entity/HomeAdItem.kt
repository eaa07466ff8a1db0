/*
 * Wraps a NativeAd as an ItemTypeEntity entry whose item type is always the fixed value -100.
 */
package com.sylabex.ofo.business.home.entity

import com.google.android.gms.ads.nativead.NativeAd
import com.sylabex.core.platform.BaseBean
import network.api.ApiService as ItemTypeEntity

data class HomeAdItem(val nativeAd: NativeAd) : ItemTypeEntity, BaseBean {
  override val itemType: Int get() {
    return -100
  }
}
