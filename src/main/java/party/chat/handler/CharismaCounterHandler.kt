/*
 * Applies a "switch_calculator" message to the room's calculator state. It may then show a result
 * dialog, clear hats from the mic seats, add a chat message and refresh the room. handleMessage
 * first sets show_calculator and hat_game in session.room's ext_info from switch. It then reads
 * that flag back to decide whether rank_info is shown, so the dialog step depends on the update
 * just made. Every step after the cast needs session.room to be non-null.
 */
package party.chat.handler

import app.charisma.CharismaCounterResultDialog
import app.charisma.HatChampionResultDialog
import app.iterators.ListBuilders
import app.party.PartyChatManager
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import com.sylabex.ActivityHolder
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.message.handler.CharismaCounterRTMModel
import java.lang.reflect.Type

class CharismaCounterHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> {
        return ListBuilders.listOf("switch_calculator")
    }

    override fun getPayloadType(): Type? {
        return CharismaCounterRTMModel::class.java
    }

    override fun handleMessage(session: PartySession, msgWrapper: RtmMessageWrapper) {
        // rawData is cast to the class getPayloadType returns; a missing payload ends handling
        // before any state changes.
        val model = msgWrapper.rawData as CharismaCounterRTMModel? ?: return

        // A switch value other than 0, 1 or 2 leaves show_calculator as it was, so a calculator
        // that was already hidden still reaches the dialog step below.
        when (model.switch) {
            0 -> {
                session.room!!.ext_info.show_calculator = false
            }

            1 -> {
                session.room!!.ext_info.show_calculator = true
                session.room!!.ext_info.hat_game =
                    model.time_info != null && "hat_championship" == model.time_info!!.charm_type
            }

            2 -> {
                session.room!!.ext_info.show_calculator = false
            }
        }

        if (!session.room!!.ext_info.show_calculator) {
            if (model.rank_info != null && model.rank_info!!.isNotEmpty()) {
                if (ActivityHolder.getCurrentBaseActivity() != null && ActivityHolder.getCurrentBaseActivity() is PartyChatActivity) {
                    val rank_info = model.rank_info
                    val hat_file_id = rank_info!!.get(0).hat_file_id
                    // When the first rank entry has a hat file, the hat dialog needs switch 2 and
                    // a score above 10: score 10 shows nothing and 11 shows it. Without a hat
                    // file, the full ranking dialog opens for switch 0 or 2 alike.
                    if (!hat_file_id.isNullOrEmpty()) {
                        if (model.switch == 2 && rank_info.get(0).score > 10) {
                            HatChampionResultDialog.Launcher.show(
                                ActivityHolder.getCurrentBaseActivity()!!, rank_info.get(0)
                            )
                        }
                    } else {
                        CharismaCounterResultDialog.CharismaCounterResultDialogLauncher.show(
                            ActivityHolder.getCurrentBaseActivity()!!,
                            model.rank_info
                        )
                    }
                }
            }
        }

        // Hat ids are blanked in place on each mic status only when switch is 0 or 2, and this
        // runs before the refresh_mic_layout update below.
        if (model.switch == 0 || model.switch == 2) {
            for (status in session.state.micStatuses) {
                if (!status.hat_file_id.isNullOrEmpty()) {
                    status.hat_file_id = ""
                }
            }
        }

        val msg: ChatMessage = ChatMessage("activate_charisma_counter")
        msg.what = model
        session.addMessage(msg)

        PartyChatManager.getInstance().roomHelper?.update(
            model.time_info,
            "refresh_charisma_counter"
        )
        PartyChatManager.getInstance()
            .roomHelper?.update(null, "refresh_mic_layout")
    }
}
