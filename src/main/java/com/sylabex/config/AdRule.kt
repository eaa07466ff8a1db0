/*
 * Groups ad settings with defaults: placement on/off flags, timing numbers, a load-retry interval
 * and per-placement maximum counts. Every Boolean except im starts false, so a new instance has
 * those flags off until they are assigned.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class AdRule : BaseBean {
    var coldStartAdTime: Int       = 5
    var coldStartAdRate: Int       = 3600

    /**
     * enableColdStartAd, enableHotStartAd, enableChatBannerAd and enablePaymentRewardAd are val,
     * so unlike the var properties they cannot be reassigned from Kotlin after construction.
     */
    val enableColdStartAd: Boolean     = false
    val enableHotStartAd: Boolean      = false
    val enableChatBannerAd: Boolean    = false
    var enableMatchAd: Boolean         = false
    val enablePaymentRewardAd: Boolean = false
    var enableHomeNativeAd: Boolean    = false

    var chat_list: Boolean             = false
    var using_hamburger: Boolean       = false

    var home_list_ad_pos_first: Int    = 11
    var home_list_ad_gap: Int          = 30
    var enableProfileAd: Boolean       = false
    var enableIMAd: Boolean            = false  //IM页开屏
    var hotStartAdRate: Int            = 3600
    var using_banner_hamburger: Boolean   = false      //开屏banner化
    var failLoadInterval: Int = 60      //广告加载失败重试间隔

    var im: Boolean = true       //IM开屏广告是否显示
    var banner_ad_type: Int = 1      //开屏banner化  1--新banner   2---老开屏
    var interstitialAdMinTime: Long = 300
    var IMAdMaxCount: Int       = 5
    var matchAdMaxCount: Int    = 5
    var profileAdMaxCount: Int       = 5


}
