/*
 * Groups PartyGuideFollowConfig entries by five active levels; each is a val set to null, so code
 * can read them but never assign them.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class EnterRoomPartyGuideFollowConfig : BaseBean {
    val high_active_level_config: PartyGuideFollowConfig? = null
    val low_active_level_config: PartyGuideFollowConfig? = null
    val mid_active_level_config: PartyGuideFollowConfig? = null
    val new_active_level_config: PartyGuideFollowConfig? = null
    val no_active_level_config: PartyGuideFollowConfig? = null
}
