/*
 * Handles the mine-tab red-dot result by logging it, recording which condition triggered it, and
 * turning on the room-list red point.
 */
package app.party

import android.text.TextUtils
import com.sylabex.party.entity.PartyHomeMineTabRedDot
import app.util3.write

class MineTabStartNowHandler : (PartyHomeMineTabRedDot) -> Unit {

    private val sourceTag = "start_party"

    override fun invoke(result: PartyHomeMineTabRedDot) {
        val text = "checkMineTabStartNow: $result"
        val message = StringBuilder().apply {
            if (!TextUtils.isEmpty(text)) {
                append(text)
            }
        }.toString()
        if (!TextUtils.isEmpty("RoomListRedHelper") && !TextUtils.isEmpty(message)) {
            write(2, "RoomListRedHelper", message)
        }
        // lastSource is cleared first, so a result with neither flag set leaves it empty and does
        // not call showRedPoint.
        RoomListRedHelper.lastSource = ""
        if (result.following || result.joined) {
            // Joined takes priority: a result with both joined and following true records
            // "Joined".
            if (result.joined) {
                RoomListRedHelper.lastSource = "Joined"
            } else {
                RoomListRedHelper.lastSource = "Following"
            }

            // The red point is shown with the source tag "start_party" whenever either flag is
            // true.
            RoomListRedHelper.showRedPoint(sourceTag, true)
        }
    }
}
