package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

/**
 * title: 换钻商店item
 */
data class RedemptionStoreItemInfo(
    /** 资源包下载地址 */
    val fileid: String,
    /** 资源包名称 */
    val name: String,
    /** 购买需要的钻石数 */
    val green_diamond_price: Int,
    val num: Int,
    /** 购买需要的金币数*/
    val price: Int,
    /** 资源包类型 */
    val resource_type: String,
    /** 略缩图(换钻商店主图) */
    val thumbnail: String,
    /** 有效时长 单位天 */
    val valid_day: Int,
    /** 资源包ID(r_id) */
    val resource_id: String,
) : BaseBean
