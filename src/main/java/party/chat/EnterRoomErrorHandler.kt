/*
 * Handles a failed enter-room request started by PartyChatInterceptor.enterRoom. It clears the
 * entering flag and the activity's loading indicator, then shows either a locked-room notice or
 * the server's error.
 */
package party.chat

import android.app.Activity
import androidx.core.os.bundleOf
import app.ui2.ImageUrlUtils
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.entity.EvbeRo
import app.ui2.showDialogSafely
import im.model.RoomRef
import org.greenrobot.eventbus.EventBus
import party.ui.PartyLockDialog

internal class EnterRoomErrorHandler(
    private val activity: Activity,
    private val fromParam: String,
    private val roomId: String,
    private val enterPartyMap: HashMap<String, Any>,
    private val roomInfo: EvbeRo?,
    private val pos: String
) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        PartyChatInterceptor.entering = false
        (activity as? BaseActivity)?.hideLoading()
        // -152 is handled as a locked room. Card_swiping sources only get a toast. Others get a
        // PartyLockDialog with status 3, the known room data, the lock value as "pwd", the source
        // and the room id.
        when (error.code) {
            -152 -> {
                if (fromParam == "card_swiping") {
                    ImageUrlUtils.showMessage("Sorry, the room is locked")
                } else {
                    val dialog = PartyLockDialog().apply {
                        arguments =
                            bundleOf(
                                "status" to 3,
                                "data" to roomInfo,
                                "pwd" to pos,
                                "fromParam" to fromParam,
                                "party_id" to roomId
                            )
                    }
                    showDialogSafely(activity, dialog)
                }
            }

            else -> {
                // Any other error shows the server message if there is one. It then posts a
                // RoomRef for the room, using the friend_uid from enterPartyMap, or "" when that
                // key is absent.
                error.message?.let { ImageUrlUtils.showMessage(it) }
                val enterPartyMapFriendUid = enterPartyMap["friend_uid"] as String?
                EventBus.getDefault().post(RoomRef(roomId, enterPartyMapFriendUid ?: ""))
            }
        }
    }
}
