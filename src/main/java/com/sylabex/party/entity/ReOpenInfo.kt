/*
 * Bundles a wheel-ongoing flag with nullable info objects for coin rain, party box, bomb number,
 * unpaid lucky bags and small gift pack.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

/**
 * unpay_lucky_bags and small_gift_pack share the UnpayLuckyBagInfo type.
 */
data class ReOpenInfo(
    val is_wheel_ongoing:Boolean,
    val activity_coins_rain:EvbeRo.ActivityCoinsRain?,
    val party_box_info:PartyBoxInfo?,
    val bomb_number_info:BombNumberInfo?,
    val unpay_lucky_bags:UnpayLuckyBagInfo?,
    val small_gift_pack:UnpayLuckyBagInfo?
):BaseBean
