/*
 * Shows a bottom sheet with the current party room's charisma ranking and, for one counter type, a
 * countdown to the next round. Once the view exists it needs a party session, logs an impression,
 * sets up the list, and then asks counterViewModel for the counter info. Each charismaCounter
 * result refills the list, rebinds the quit button, and switches between the countdown layout and
 * the plain layout. At most one countdown timer is held. It is replaced on each countdown result
 * and cancelled on quit, on the plain layout, on view destruction and on dismiss.
 */
package app.charisma

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylabex.app.R
import analytics.GAEvent
import app.LitUri
import app.Router
import app.base.ext.ScreenUtils
import app.party.PartyChatManager
import app.party.PartySession
import app.ui.binding.CharismaCounterListBinding
import app.ui2.observe
import app.ui2.showMessage
import party.viewmodel.CharismaCounterConsumer
import party.viewmodel.FetchCalculatorInfo
import party.viewmodel.PartyChatModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.hilt6.HiltBottomSheetFragment as BaseDialogFragment2

class CharismaCounterDialog : BaseDialogFragment2() {
    /**
     * Emits switchResult, and any emission closes the sheet. Its errors are shown as messages.
     */
    val charismaViewModel: CharismaCounterViewModel by viewModels()
    /**
     * Source of the charismaCounter results that drive the list and countdown. It also handles the
     * fetch and exit requests.
     */
    val counterViewModel: PartyChatModel by viewModels()
    /** The sheet's behavior, as the expand handler reads it; null until the sheet is shown. */
    val bottomSheetBehavior: com.google.android.material.bottomsheet.BottomSheetBehavior<*>? get() = behavior
    /**
     * Assigned only in onViewCreated. If there is no session it stays unset, and nothing that
     * reads it is wired.
     */
    lateinit var partySession: PartySession
    lateinit var binding: CharismaCounterListBinding
    private lateinit var adapter: CharismaCounterAdapter
    /**
     * The live countdown, or null. It is cancelled before every replacement so two timers never
     * tick together.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_charisma_counter_list, null, false)
        binding = CharismaCounterListBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopped here so no ticks arrive after the view and its binding are gone.
        countDownTimer?.cancel()
        countDownTimer = null

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissal can come before view destruction, so the timer is stopped on both paths.
        // Nulling it makes the second cancel a no-op.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a session the method stops here. No listeners, observers or fetch request are
        // set up.
        partySession = PartyChatManager.getInstance().session ?: return

        val event = GAEvent("impr")
        event.pn = "party_room"
        event.campaign = "party"
        event.pe = "charisma_list"
        event.putBoolean("is_close_page", partySession.isManager())
        event.send()

        val isManager = partySession.isManager()
        binding.llOp.visibility = if (isManager) View.VISIBLE else View.GONE
        // Managers get 60dp so the last rows clear the visible llOp bar. Everyone else gets 3dp.
        val recyclerviewBottomMarginPx = ScreenUtils.dpToPx(this, if (isManager) 60f else 3f)

        adapter = CharismaCounterAdapter()
        binding.listView.recyclerView.adapter = adapter
        val rvPara = binding.listView.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        rvPara.bottomMargin = recyclerviewBottomMarginPx
        binding.listView.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.listView.resetRefreshState()
        binding.listView.setLoadDataListener(RankListLoadListener(this))
        observe(charismaViewModel.switchResult) {
            dismissAllowingStateLoss()
        }
        observe(charismaViewModel.errors) {
            it.message?.apply {
                showMessage(this)
            }
        }

        observe(counterViewModel.charismaCounter) {
            // A null rank_info becomes an empty list, so the previous rows are cleared rather than
            // kept.
            binding.listView.setDataList(it.rank_info ?: arrayListOf(), false, false)
            // Rebound on every result. Quitting stops the countdown, sends the exit request for
            // the room and closes the sheet.
            binding.tvQuit.setOnClickListener {
                countDownTimer?.cancel()
                counterViewModel.exitCharismaCounter(partySession.room.id)
                dismissAllowingStateLoss()
            }
            // Only this charm_type shows the countdown views and the hat icon. Any other value, or
            // a null time_info, takes the plain layout.
            if (it.time_info?.charm_type == "hat_championship") {
                binding.counterMinute.visibility = View.VISIBLE
                binding.counterSecond.visibility = View.VISIBLE
                binding.countdownDivider.visibility = View.VISIBLE
                binding.nextRoundTip.visibility = View.VISIBLE
                binding.hatTitleCountdown.visibility = View.VISIBLE
                binding.ivHatIcon.visibility = View.VISIBLE
                binding.ivHatIcon.setOnClickListener { v ->
                    Router.start(v.context, "topicChallengeTask", null)
                }
                val timeInfo = it.time_info
                val timeTxt =
                    requireContext().getString(R.string.next_round_will_start_at)
                val ts =
                    (timeInfo.calculator_start_ts + timeInfo.calculator_duration_ts) * 1000
                val date = Date(ts)
                val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
                val nextRoundTime = formatter.format(date)
                binding.nextRoundTip.text = String.format(
                    timeTxt, nextRoundTime
                )
                // Despite the name this is milliseconds left until the round ends. Example: start
                // 1000, duration 600, now 1450 gives 150 s, so 150,000 ms.
                val countDownSecond =
                    (timeInfo.calculator_start_ts + timeInfo.calculator_duration_ts - timeInfo.now) * 1000

                // A new result restarts the countdown from fresh server times instead of adding a
                // second timer.
                countDownTimer?.cancel()
                countDownTimer = CharismaCountdownTimer(countDownSecond, this)
                countDownTimer?.start()
                it.rank_info.isNullOrEmpty()
                binding.listView.apply {
                    // In the countdown layout the list sits 26dp below the next-round tip. The
                    // plain layout anchors it 17dp below the title instead.
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    lp.topToBottom = this@CharismaCounterDialog.binding.nextRoundTip.id
                    lp.topMargin = ScreenUtils.dpToPx(this, 26f)
                    layoutParams = lp

                }
            } else {
                binding.counterMinute.visibility = View.GONE
                binding.counterSecond.visibility = View.GONE
                binding.countdownDivider.visibility = View.GONE
                binding.nextRoundTip.visibility = View.GONE
                binding.hatTitleCountdown.visibility = View.GONE
                binding.ivHatIcon.visibility = View.GONE
                binding.listView.apply {
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    lp.topToBottom = this@CharismaCounterDialog.binding.tvTitle.id
                    lp.topMargin = ScreenUtils.dpToPx(this, 17f)
                    layoutParams = lp
                }
                // A non-countdown result also drops any timer left from an earlier countdown
                // result.
                countDownTimer?.cancel()
                countDownTimer = null
            }
            // Scroll the rank list back to the top once the new layout is applied
            this.view?.post {
                binding.listView.isInit = false
                binding.listView.recyclerView.scrollToPosition(0)
            }
        }
        observe(counterViewModel.errors) {
            it.message?.apply {
                showMessage(this)
            }
        }
        binding.tvQa.setOnClickListener {
            app.Router.start(requireContext(), LitUri.CHARM_INTRODUCE)
        }
        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        val partyId = partySession.room.id
        // Sent once per view creation, after the observers above are registered, so the first
        // charismaCounter result is handled by them.
        counterViewModel.request(
            FetchCalculatorInfo(counterViewModel, partyId, null),
            CharismaCounterConsumer(counterViewModel),
            null
        )
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
