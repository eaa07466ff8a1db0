/*
 * Holds two read-only timings, first_show at 30 and second_show at 180.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class PartyGuideFollowConfig : BaseBean {
    val first_show : Int = 30
    val second_show : Int = 180
}
