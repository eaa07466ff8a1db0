/*
 * Shows a full-screen room-level dialog with two daily experience tasks, a party-wide daily limit
 * and a per-user note. onViewCreated first registers an observer on the view model's
 * roomLevelDetail, then starts the level-detail request through launchWithResult with a
 * RoomLevelDetailObserver over the same view model, and finally wires the close and help buttons.
 * Nothing is set up when PartyChatManager has no session.
 */
package party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.binding.EvbeRoLevelBinding
import com.sylabex.app.R
import app.party.view.NumberFormatUtil
import app.text2.observe
import app.party.PartyChatManager
import app.landenor.PartyClickListener
import party.ui.DialogClickListener
import party.viewmodel.PartyMemberGroupViewModel
import party.viewmodel.RoomLevelDetailObserver

class EvbeRoLevelDialog : HiltActivityBaseAlt() {
    private lateinit var binding: EvbeRoLevelBinding
    private val viewModel by viewModels<PartyMemberGroupViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DEFAULT_STYLE, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without a parent, so container is not used, and stores the binding that
        // onViewCreated and the observer read.
        return EvbeRoLevelBinding.inflate(inflater, null, false)
            .apply { binding = this }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val session = PartyChatManager.getInstance().session
        // Returning here skips the observer, the request and both click listeners.
        if (session == null) {
            return
        }

        // Each emission rewrites the rows for tasks named "up_mic" and "send_gift"; other task
        // names are ignored, and a row with no matching task keeps its earlier text.
        observe(this, viewModel.roomLevelDetail) { data ->
            data.task_info.forEach { taskInfo ->
                when (taskInfo.name) {
                    "up_mic" -> {
                        binding.tvTakeMicWillProgress.text =
                            getString(R.string.xx_mins_exp, taskInfo.per_data, taskInfo.gain)
                        binding.tvTakeMicCurProgress.text =
                            getString(R.string.score_limit, taskInfo.score, taskInfo.limit)
                        binding.progressBarTakeMic.max = taskInfo.limit.toInt()
                        // Max is limit cut to Int and progress adds one hundredth of limit to
                        // score, e.g. score 30 and limit 200 give max 200 and progress 32.
                        binding.progressBarTakeMic.progress =
                            (taskInfo.score + taskInfo.limit / 100).toInt()
                    }

                    "send_gift" -> {
                        binding.tvSendGiftWillProgress.text =
                            getString(R.string.xx_coins_exp, taskInfo.per_data, taskInfo.gain)
                        binding.tvSendGiftCurProgress.text =
                            getString(R.string.score_limit, taskInfo.score, taskInfo.limit)
                        binding.progressBarSendGift.max = taskInfo.limit.toInt()
                        binding.progressBarSendGift.progress =
                            (taskInfo.score + taskInfo.limit / 100).toInt()
                    }
                }
            }
            binding.tvSubTitle.text = StringBuilder().apply {
                append(context?.getString(R.string.party_room_daily_exp_limit))
                append(NumberFormatUtil.formatCompact(data.daily_limit_party).uppercase())
            }.toString()
            // When context is null, the note text is set to null.
            binding.tvNoteContent.text = context?.run {
                getString(
                    R.string.party_notes_content,
                    data.daily_limit_user.toString()
                )
            }
        }

        // The session is read again here; an empty id is sent when the session or its room is
        // gone.
        val partyId = PartyChatManager.getInstance().session?.room?.id ?: ""
        HashMap<String, String>().put("party_id", partyId)
        viewModel.launchWithResult(
            suspend {
                viewModel.service.getPartyLevelDetail(partyId)
            },
            RoomLevelDetailObserver(viewModel),
            null
        )

        binding.ivClose.setOnClickListener(DialogClickListener(this, 14))
        binding.ivRoomLevelQa.setOnClickListener(PartyClickListener(this, 14))
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
