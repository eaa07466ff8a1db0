/*
 * Handles the close control of the bomb number board, choosing its action by the type given at
 * construction. Type 0 asks the board's view model to stop the game for the current room. Any
 * other type broadcasts a close message over the voice engine's RTM client and adds a local system
 * line to the party chat. Each branch checks the party, its room or its state for null first and
 * does nothing when one is missing.
 */
package party.bomb

import android.view.View
import app.party.VoiceEngineHolder
import app.party.chat.SystemMessageSender
import app.util3.JsonUtils
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import party.viewmodel.BombNumberStopGame
import party.viewmodel.UserInfoForwarder

class BoardCloseClickListener(private val board: BombNumberBoard, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.type) {
            0 -> {
                // Nothing is launched unless the party, its room and the room id are all present;
                // the stop request's result goes to a UserInfoForwarder on the same view model.
                if (board.party != null) {
                    val room = board.party!!.room
                    if (room != null) {
                        val roomId = room.getId()
                        if (roomId != null) {
                            val viewModel = board.getViewModel()
                            viewModel.launchRequest(
                                BombNumberStopGame(viewModel, roomId, null)::invoke,
                                UserInfoForwarder(viewModel),
                                null
                            )
                        }
                    }
                }
            }

            else -> {
                if (board.party != null) {
                    // The RTM message is created from the "bomb_number_close" type, and its
                    // payload holds a single "info" key whose value is the current user's virtual
                    // profile serialized to JSON.
                    val message =
                        VoiceEngineHolder.getInstance().getRtmClient()
                            .createMessage("bomb_number_close")
                    val value: MutableMap<String, String?> = LinkedHashMap()
                    value.put("info", JsonUtils.toJson2(LoginModel.getCurrentUser().getVirtualLite()))

                    if (board.party != null) {
                        val chat = board.party!!.state
                        if (chat != null) {
                            chat.sendRtmMessage(message, value, true)
                        }
                    }

                    if (board.party != null) {
                        // The chat line comes from a string resource, so it follows the device
                        // language rather than any text carried in the RTM payload.
                        board.party!!.createChatMessage(
                            SystemMessageSender.getStringRes(R.string.party_close_the_bomb_number),
                            true
                        )
                    }
                }
            }
        }
    }
}
