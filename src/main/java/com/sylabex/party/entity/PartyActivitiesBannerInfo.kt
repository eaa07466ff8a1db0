package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PartyActivitiesBannerInfo(
    val res: List<PartyActivitiesBanner>,
    val red_dote_version: Int = 0,
    val red_dot_info: HashMap<String, Boolean>?
) : BaseBean, PartyListItem {

    // List item type of the activities banner row
    override val itemType: Int get() {
        // Fixed item type code; it must differ from every other PartyListItem type.
        return -10001
    }
}
