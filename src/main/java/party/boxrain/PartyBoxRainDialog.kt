/*
 * Runs a full-screen, non-cancelable box-rain dialog through three states: falling boxes, waiting,
 * and result. onViewCreated reads the start model from the arguments and the party session, then
 * enters state 1. When the rain stops, the dialog goes to state 3 if a result has already arrived
 * on the event bus. Otherwise it goes to state 2 and sets resultPending, so the event handler
 * moves to state 3 once the result comes. One timer dismisses the dialog after waiting and another
 * after the result; onDestroy cancels both and leaves the bus.
 */
package party.boxrain

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import party.boxrain.DialogPartyBoxRainBinding
import app.ui2.loadImageSimple
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.mysterybox.BoxRainResultModel
import com.sylabex.party.mysterybox.StartBoxRainModel
import org.greenrobot.eventbus.EventBus as EventHub
import org.greenrobot.eventbus.Subscribe as OnEvent
import app.util3.logMessage as logLines
import app.party.BoxRainResultHolder
import app.party.PartyChatManager
import app.party.PartySession
import party.viewmodel.PartyChatModel
import java.util.Random

class PartyBoxRainDialog : BaseHiltFragment() {
    private lateinit var binding: DialogPartyBoxRainBinding
    /**
     * Start data from the "data" argument; its box price and id feed the rain and the first-click
     * request.
     */
    private var boxRainModel: StartBoxRainModel? = null
    /**
     * The current party session; if it is missing, the dialog closes before any state is shown.
     */
    private var boxConfig: PartySession? = null
    private val viewModel: PartyChatModel by viewModels()
    /**
     * The result from the event bus stays null until it arrives, and state 3 returns without
     * changes while it is null.
     */
    private var boxResult: BoxRainResultModel? = null
    private var resultTimer: CountDownTimer? = null
    /**
     * Dismisses the dialog if no result arrives within 15 seconds of entering state 2.
     */
    private var timer: CountDownTimer? = null

    /**
     * Set when the rain ends before the result, so a later result event jumps straight to state 3.
     */
    private var resultPending = false

    // 1: falling boxes, 2: waiting for the result, 3: result
    var status = 1

    /**
     * The handler always stores the result but switches the view only if the rain has already
     * ended; otherwise the rain-stop listener reads the stored result.
     */
    @OnEvent
    fun onBoxRainResultEvent(event: BoxRainResultHolder) {
        boxResult = event.result
        if (resultPending) {
            updateViewStatus(3)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bus is registered here and unregistered in onDestroy, so the subscription spans the
        // whole fragment lifetime.
        EventHub.getDefault().register(this)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogPartyBoxRainBinding.bind(
            inflater.inflate(
                R.layout.dialog_party_box_rain,
                null,
                false
            )
        )
        return binding.root
    }

    override fun onDestroy() {
        timer?.cancel()
        resultTimer?.cancel()
        EventHub.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a valid argument the method returns before the session check, showing no state.
        boxRainModel = arguments?.getSerializable("data") as? StartBoxRainModel ?: return
        boxConfig = PartyChatManager.getInstance().session
        if (boxConfig == null) {
            dismissAllowingStateLoss()
            return
        }
        // Closing is left to the timers and the confirm button.
        isCancelable = false
        updateViewStatus(status)
    }

    fun updateViewStatus(newStatus: Int) {
        logLines("PartyBoxRainDialog", "updateViewStatus = $newStatus")
        status = newStatus
        // Every view is hidden first so each state shows only its own set.
        binding.rain.isVisible = false
        binding.clContent.isVisible = false
        binding.clContentResult.isVisible = false
        binding.progress.isVisible = false
        binding.tvDesc.isVisible = false
        binding.ivClose.isVisible = false
        binding.tvConfirm.isVisible = false

        when (status) {
            1 -> {
                binding.rain.isVisible = true
                binding.rain.totalCoins = boxRainModel?.box_price ?: 0
                binding.rain.random = Random()
                // Starting is deferred by 250 ms on the sky layout's message queue.
                binding.rain.skyLayout.postDelayed({ binding.rain.start() }, 250)
                logLines("PartyBoxRainDialog", "rain start")
                binding.rain.setOnFirstClickedListener {
                    // The first tap sends the box id, or an empty string when the model is
                    // missing.
                    viewModel.sendSwitchFourElement(boxRainModel?.box_id ?: "")
                }
                binding.rain.setOnRainStopListener {
                    if (boxResult == null) {
                        resultPending = true
                        updateViewStatus(2)
                    } else {
                        updateViewStatus(3)
                    }
                }
            }

            2 -> {
                binding.clContent.isVisible = true
                binding.ivClose.isVisible = true
                binding.progress.isVisible = true
                // INVISIBLE keeps the description's space, unlike the views hidden above.
                binding.tvDesc.visibility = View.INVISIBLE
                binding.ivClose.setOnClickListener {
                    // Close returns to the rain state rather than dismissing.
                    updateViewStatus(1)
                }
                // Cancelling first keeps at most one waiting timer alive if state 2 is entered
                // again.
                timer?.cancel()
                timer = object : CountDownTimer(15000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        dismissAllowingStateLoss()
                    }
                }.start()
            }

            3 -> {
                val resultModel = boxResult ?: return
                // Stops the waiting timer so it cannot dismiss the result screen.
                timer?.cancel()
                binding.clContent.isVisible = true
                binding.clContentResult.isVisible = true
                binding.tvDesc.isVisible = true
                binding.tvConfirm.isVisible = true

                var isClaimer = false
                // A claimed entry that matches the current user fills in its price, thumbnail and
                // text.
                resultModel.result.claimed.forEach {
                    if (LoginModel.isCurrentUser(it.user_id)) {
                        isClaimer = true
                        binding.tvGiftPrice.text = it.real_price.toString()
                        binding.ivGift.loadImageSimple(it.thumbnail)
                        binding.tvDesc.text = "Put in your Bag"
                    }
                }
                if (!isClaimer) {
                    binding.tvGiftPrice.isVisible = false
                    binding.tvDesc.text = "Sorry"
                    // The image follows the box price: 1999 or less picks the first image, up to
                    // 4999 the second, and anything higher the third, so a price of 3000 shows the
                    // second.
                    binding.ivGift.setImageResource(
                        if (resultModel.box_price <= 1999) R.mipmap.party_mystery_box_open_one
                        else if (boxResult!!.box_price <= 4999) R.mipmap.party_mystery_box_open_two
                        else R.mipmap.party_mystery_box_open_three
                    )
                }
                binding.ivAvatar.bindUser(resultModel.sender_user_info, true)
                binding.tvSendBy.text =
                    String.format(getString(R.string.party_red_packet_send_by_s), boxResult?.sender_user_info?.nickname)
                binding.tvConfirm.setOnClickListener {
                    dismiss()
                }
                // Each tick shows the current value and then lowers it, so the label counts down
                // from 5 on its own, independent of millisUntilFinished.
                var countDown = 5
                resultTimer?.cancel()
                resultTimer = object : CountDownTimer(countDown * 1000L, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        binding.tvConfirm.text =
                            if (isClaimer) getString(R.string.check_xx, countDown--)
                            else getString(R.string.ok_xx, countDown--)
                    }

                    override fun onFinish() {
                        dismissAllowingStateLoss()
                    }
                }.start()

            }
        }
    }
}
