package starter

import app.route.DeepLinkBuilder
import app.ui2.ImageUrlUtils
import com.sylabex.party.entity.RandomPartyInfo

/**
 * Success callback for the random-party request. It opens the party room by deep link when an id
 * comes back; otherwise it shows a no-rooms message.
 */
object OpenRandomRoomHandler : (RandomPartyInfo) -> Unit {

    override fun invoke(result: RandomPartyInfo) {
        val id = result.party_id
        // Null and empty ids both take the message branch.
        if (!id.isNullOrEmpty()) {
            DeepLinkBuilder.buildUri("/party/room")
                .putExtra("id", result.party_id)
                .putExtra("fromParam", "starter_tasks")
                .start(null)
        } else {
            ImageUrlUtils.showMessage("No rooms available.", 0, 7)
        }
    }
}
