/*
 * Serializable bean of splash ad limits, with defaults used until other values are set.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class SplashRule : BaseBean {
    /**
     * 同一广告的冷却间隔，该广告展示后需要等待该间隔
     */
    var cold_interval: Int = 600

    /**
     * 开屏广告显示时长
     */
    var display_duration: Int = 5

    /*
    *  开屏广告每天展示次数
    * */
    var daily_limit: Int = 5
}
