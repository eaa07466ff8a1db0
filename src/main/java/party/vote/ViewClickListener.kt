/*
 * Routes a view click by an integer type fixed at construction, casting the stored target to the
 * class that type expects. Type 0 validates and submits a new poll from a PartyVoteEditDialog.
 * Type 1 asks a VotePollStopDialog for confirmation, and type 2 hangs up the call shown by an
 * InCallView. Every other type passes the click to a function on the target's class. A type paired
 * with a target of another class throws ClassCastException when clicked.
 */
package party.vote

import android.view.View
import app.base.third.ConfirmDialogFragment
import app.ui2.showMessage
import com.sylabex.app.R
import com.sylabex.third.voice.VoiceCallManager
import com.sylabex.third.voice.view.InCallView
import com.vungle.ads.l0_2
import io.rong.imkit.usermanage.friend.add.AddFriendListFragment
import io.rong.imkit.usermanage.friend.my.gender.UpdateGenderFragment
import io.rong.imkit.usermanage.friend.user.profile.UserProfileFragment
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ViewClickListener<T>(
    private val target: T, private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> (target as PartyVoteEditDialog).apply {
                // A topic made only of spaces counts as empty, and the trimmed text is what gets
                // submitted.
                if (binding.etVoteTopic.text.trim().isEmpty()) {
                    "Please enter a topic".showMessage()
                    return
                }
                // Only options returned by getValidOptions are counted and sent, and their desc
                // values become the option texts.
                if (partyVoteOptionAdapter.getValidOptions().size < 2) {
                    "Please set 2 options at least".showMessage()
                    return
                }
                showLoading()
                viewModel.createPoll(
                    partySession.room.id,
                    binding.etVoteTopic.text.trim().toString(),
                    "poll_option",
                    partyVoteOptionAdapter.getValidOptions()
                        .map { it.desc },
                    // Poll duration in seconds for the selected deadline option
                    deadlineAdapter?.selectedPosition.let { pos ->
                        when (pos) {
                            0 -> TimeUnit.MINUTES.toSeconds(3)
                            1 -> TimeUnit.MINUTES.toSeconds(5)
                            2 -> TimeUnit.MINUTES.toSeconds(10)
                            // The custom deadline keeps only the minute and second fields of the
                            // date, so minute 15 and second 0 give 15 * 60 + 0 = 900 seconds.
                            // Hours are ignored, a null deadline gives 300, and a null
                            // deadlineAdapter makes pos null, which also falls to 300.
                            3 -> deadline?.let { date ->
                                Calendar.getInstance().apply {
                                    time = date
                                }.let {
                                    TimeUnit.MINUTES.toSeconds(
                                        it.get(Calendar.MINUTE).toLong()
                                    ) + it.get(Calendar.SECOND)
                                }
                            } ?: 300L

                            else -> 300L
                        }
                    },
                    !binding.toggle.isChecked
                )
            }

            1 -> (target as VotePollStopDialog).apply {
                ConfirmDialogFragment.show(
                    requireContext(),
                    "Sure to end voting?",
                    "",
                    getString(R.string.confirm),
                    getString(R.string.cancel),
                    true,
                    object : ConfirmDialogFragment.DialogCallback {
                        override fun onConfirm() {
                        }

                        override fun onCancel() {
                            viewModel.endPoll(pollId, "early_end")
                        }
                    })
            }

            2 -> (target as InCallView).apply {
                // Only an outgoing call is marked as hung up locally, and this happens before the
                // stop command is sent and the call is ended.
                if (VoiceCallManager.getInstance().isOutgoing) {
                    VoiceCallManager.getInstance().isLocalHangup = true
                }
                VoiceCallManager.getInstance().apply {
                    sendCallCommand(targetId, "ofo_call_stop")
                    endCall()
                }
            }

            // Types 3 to 5 pass the clicked view to a function on the target's class, and any
            // unlisted type is treated as a UserProfileFragment.
            3 -> l0_2.d(target as l0_2, v)
            4 -> AddFriendListFragment.B(target as AddFriendListFragment, v)
            5 -> UpdateGenderFragment.C(target as UpdateGenderFragment, v)
            else -> UserProfileFragment.B(target as UserProfileFragment, v)
        }
    }
}
