/*
 * Checks a bomb number guess when the keyboard's Done action fires. The typed text must parse as
 * an integer lying strictly between the info's left and right bounds. An accepted guess is tracked
 * as a click event, sent through the board's view model as a ContinueBombGame request and then the
 * keyboard is hidden. Rejected input only shows a toast-style prompt.
 */
package party.bomb

import com.blankj.utilcode.util.KeyboardUtils
import analytics.GAEvent
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.party.chat.SystemMessageSender
import app.ui2.ImageUrlUtils
import com.sylabex.app.R
import com.sylabex.party.entity.BombNumberInfo
import party.viewmodel.ContinueBombGame
import party.viewmodel.ForwardObserver

class BoardEditorActionListener(
    private val board: BombNumberBoard,
    private val info: BombNumberInfo
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var consumed = false
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Empty or non-numeric text, and numbers too large for Int, fail here and get the
            // range prompt instead of an exception.
            val onFailure = runCatching(fun(): Int {
                return v.getText().toString().toInt()
            })
            if (onFailure.isFailure) {
                val text =
                    SystemMessageSender.getStringRes(R.string.party_please_enter_the_number_in_the_range)
                ImageUrlUtils.showMessage(text, 0, 7)
            } else {
                val value = onFailure.getOrThrow()
                // The guess must lie strictly between the current bounds
                if (value > info.left && value < info.right) {
                    val audit = GAEvent("click")
                    audit.setPageElement("bomb_number_enter")
                    audit.setPageName("party_room")
                    audit.setCampaign("party")
                    // A missing party or room sends an empty party id instead of skipping the
                    // event.
                    audit.setPartyId(board.party?.room?.getId() ?: "")
                    audit.track2()
                    val viewModel = board.getViewModel()
                    // The request carries both the guess and the bounds it was checked against,
                    // with an empty room id when the room is unknown.
                    viewModel.launchRequest(
                        ContinueBombGame(
                            viewModel,
                            board.party?.room?.getId() ?: "",
                            value,
                            info.left,
                            info.right,
                            null
                        )::invoke,
                        ForwardObserver(viewModel),
                        null
                    )
                    KeyboardUtils.hideSoftInput(board.boardContext.root)
                    // Only an accepted guess returns true; every other case returns false, so the
                    // editor still runs its default Done handling.
                    consumed = true
                } else {
                    val text =
                        SystemMessageSender.getStringRes(R.string.party_enter_a_number_within_the_range)
                    ImageUrlUtils.showMessage(text, 0, 7)
                }
            }
        }
        return consumed
    }
}
