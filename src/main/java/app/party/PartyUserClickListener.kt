/*
 * Opens the party user page for a room's host on click, using a deep link to "/party/user" that
 * carries the host's virtual_uid as "id" and "party_list" as "source". Both branches of the type
 * switch build and navigate to the same link.
 */
package app.party

import android.view.View
import com.sylabex.party.entity.EvbeRo
import app.route.DeepLinkBuilder
import app.route.navigate
import app.route.withString

class PartyUserClickListener(private val room: EvbeRo, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(type) {
            0 -> {
                DeepLinkBuilder.buildUri("/party/user")
                    .withString("id", room.host.virtual_uid)
                    .withString("source", "party_list")
                .navigate(null)
            }
            else -> {
                DeepLinkBuilder.buildUri("/party/user").withString("id", room.host.virtual_uid).withString("source", "party_list")
                    .navigate(null)
            }
        }
    }
}
