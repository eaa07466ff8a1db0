/*
 * Shows a confirmation sheet for stopping a running poll and closes itself once the poll is
 * updated. The poll id comes from the "pollId" argument. Observers on PartyVoteModel hide the
 * loading state and then either dismiss the dialog or show the error. ViewClickListener type 1 and
 * PollConcludeCallback both read pollId when ending the poll.
 */
package party.vote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.base.third.ConfirmDialogFragment
import app.ui.binding.TripleLayoutBinding
import app.ui2.observe
import app.ui2.showMessage
import com.sylabex.app.R
import sydatix.PartyMatchClickHandler

class VotePollStopDialog : HiltVotePollStopDialog() {
    companion object {
    }

    private lateinit var binding: TripleLayoutBinding
    val viewModel: PartyVoteModel by viewModels()
    lateinit var pollId: String
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val contentView = inflater.inflate(R.layout.dialog_party_vote_stop, null, false) as
            ConstraintLayout
        binding = TripleLayoutBinding.bind(contentView)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a pollId argument the method returns here, so no observers or click listeners
        // are attached and pollId stays uninitialized.
        pollId = arguments?.getString("pollId") ?: return
        with(viewModel) {
            observe(pollUpdated) {
                hideLoading()
                // Dismissing allows state loss, so an update that arrives after state is saved
                // still closes the dialog.
                dismissAllowingStateLoss()
            }
            observe(errorEvent) {
                hideLoading()
                it.message?.showMessage()
            }
        }
        ViewClickListener(this, 1)
            .also { binding.tertiaryLayout.setOnClickListener(it) }
        PartyMatchClickHandler(this, 4)
            .also { binding.secondaryLayout.setOnClickListener(it) }
    }

    class PollConcludeCallback(private val dialog: VotePollStopDialog) :
        ConfirmDialogFragment.DialogCallback {
        override fun onConfirm() {

        }

        override fun onCancel() {
            dialog.apply {
                viewModel.endPoll(pollId, "conclude")
            }
        }

    }
}
