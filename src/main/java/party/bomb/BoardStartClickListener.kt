/*
 * Handles the board's start control, choosing its action by the type given at construction. Type 0
 * reads both range inputs, checks them and launches a BombGameStartContinuation through the
 * board's view model, with the outcome going to a StartGameResultConsumer. Any other type launches
 * a BombNumberStartGame request for the current party and needs no input. Failures during the type
 * 0 check are logged with both raw input texts.
 */
package party.bomb

import analytics.GAEvent
import android.view.View
import app.party.chat.SystemMessageSender
import app.ui2.ImageUrlUtils
import app.util3.logMessage
import com.sylabex.app.R
import party.viewmodel.BombGameStartContinuation
import party.viewmodel.BombNumberStartGame
import party.viewmodel.LiveDataForwarder
import party.viewmodel.StartGameResultConsumer

class BoardStartClickListener(private val board: BombNumberBoard, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (this.type) {
            0 -> {
                // With no party there is nothing to start, so the board is closed instead.
                if (board.party == null) {
                    board.stopBoard("partySession null")
                } else {
                    // Catches empty or non-numeric input, a null binding and a null room. Invalid
                    // input prompts the user; every failure is logged.
                    val onFailure = runCatching {
                        val binding = board.binding!!
                        val start = binding.leftInput.getText()
                            .toString().toInt()
                        val end = binding.rightInput.getText().toString()
                            .toInt()
                        // Each bound must lie in 1..1000 on its own before the gap between them is
                        // checked.
                        if (start < 1 || start > 1000 || end < 1 || end > 1000) {
                            val content =
                                SystemMessageSender.getStringRes(R.string.party_enter_a_number_within_the_range)
                            ImageUrlUtils.showMessage(content, 0, 7)
                        } else if (end - start <= 1) {
                            val content =
                                SystemMessageSender.getStringRes(R.string.party_please_set_a_correct_range)
                            ImageUrlUtils.showMessage(content, 0, 7)
                        } else {
                            val audit = GAEvent("click")
                            audit.setPageName("party_room")
                            audit.setPageElement("bomb_number_start")
                            audit.setCampaign("party")
                            // The double non-null assertions throw inside runCatching, so a
                            // missing room ends up in the logged failure rather than a crash.
                            audit.setPartyId(board.party!!.room!!.getId())
                            audit.track2()
                            val viewModel = board.getViewModel()
                            // The start and end sent with the request are the parsed values
                            // checked above, not re-read from the inputs.
                            viewModel.launchRequest(
                                BombGameStartContinuation(
                                    viewModel,
                                    board.party!!.room!!.getId(),
                                    start,
                                    end,
                                    null
                                ),
                                StartGameResultConsumer(viewModel),
                                null
                            )
                        }
                    }
                    val throwable = onFailure.exceptionOrNull()
                    if (throwable != null) {
                        // Only a parse failure gets a user prompt; any other exception is just
                        // written to the log.
                        if (throwable is NumberFormatException) {
                            val content =
                                SystemMessageSender.getStringRes(R.string.party_enter_a_number_within_the_range)
                            ImageUrlUtils.showMessage(content, 0, 7)
                        }
                        val binding = board.binding!!
                        // The raw texts are logged alongside the error message so that unparseable
                        // input can be seen as typed.
                        val msg =
                            StringBuilder("startGame error: ")
                                .append(throwable.message)
                                .append(", left: ")
                                .append(binding.leftInput.getText())
                                .append(", right: ")
                                .append(binding.rightInput.getText())
                                .toString()
                        logMessage("BombNumberBoard", msg)
                    }
                }
            }

            else -> {
                // A missing party or room leaves the party id empty, yet the request is still
                // launched as long as the party exists.
                if (board.party != null) {
                    val viewModel = board.getViewModel()
                    var partyId = ""
                    val party = board.party

                    if (party != null) {
                        val room = party.room
                        if (room != null) {
                            partyId = room.getId() ?: ""
                        }
                    }

                    viewModel.launchRequest(
                        BombNumberStartGame(
                            viewModel,
                            partyId,
                            null
                        )::invoke,
                        LiveDataForwarder(viewModel),
                        null
                    )
                }
            }
        }
    }
}
