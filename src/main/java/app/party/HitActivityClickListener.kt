/*
 * Handles a tap on the party-room activity float view. It records a click event carrying the
 * activity name, then opens the browser route with a URL read from config, which defaults to
 * empty.
 */
package app.party

import app.config3.ConfigCache
import app.route.DeepLinkBuilder
import app.route.navigate
import app.route.withString
import com.sylabex.party.entity.EvbeRo
import com.sylabex.third.floatingview.PartyHitActivityFloatView
import unnamed.MiscUtils

class HitActivityClickListener(private val coinsRain: EvbeRo.ActivityCoinsRain) : PartyHitActivityFloatView.OnHitActivityClickListener {
    override fun onClick() {
        val request = MiscUtils.buildRequest("click", "party_room", "ab_icone", "party")
        request.putString("activity_name", coinsRain.activity_name)
        request.track2()
        DeepLinkBuilder.buildUri("/browser")
            .withString("url", ConfigCache.getString("hit_activity_url", "")).navigate(null)
    }
}
