/*
 * Config bean: the ad-type strings default to empty and the day count to 0.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class SubscriberAdRule : BaseBean {
    var limit_ad_type: List<String> = arrayListOf()
    var limit_day: Int = 0
}
