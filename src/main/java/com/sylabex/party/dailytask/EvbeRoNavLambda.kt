package com.sylabex.party.dailytask

import app.route.DeepLinkBuilder
import app.route.navigate
import app.route.withFlag
import app.route.withParam
import com.sylabex.party.entity.RandomPartyInfo

/** Opens the given party room, marked as reached from the daily tasks. */
object EvbeRoNavLambda : (RandomPartyInfo) -> Unit {
    override fun invoke(info: RandomPartyInfo) {
        // The room id comes from the fetched party; "fromParam" records daily tasks as the entry
        // point.
        DeepLinkBuilder.buildUri("/party/room")
            .withParam("id", info.party_id)
            .withParam("fromParam", "daily_tasks")
            .withFlag("starLuckyRestaurant", true)
            .navigate(null)
    }
}
