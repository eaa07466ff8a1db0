/*
 * Shows a full-screen coin-rain dialog that moves through three view states: the falling rain, a
 * waiting screen with a progress bar, and the result card. It reads its rain data from the "data"
 * argument and needs an active party session, otherwise it closes or shows nothing. A first tap on
 * the rain switches to the waiting state and starts a dismiss timer. The result arrives separately
 * over the default EventBus and is shown only once resultReady is true. Registration happens in
 * onCreate and is undone, along with cancelling both timers, in onDestroy.
 */
package com.sylabex.party.redpacket

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import org.greenrobot.eventbus.EventBus as EventDispatcher
import org.greenrobot.eventbus.Subscribe as OnEvent
import com.sylabex.app.R
import com.sylabex.party.redpacket.DispatchRunnable as CoinsRainStartTask
import com.sylabex.ofo.business.login.LoginModel
import databinding.DialogPartyCoinsRainBinding
import java.util.Random
import kotlin.jvm.internal.Ref
import app.util3.LogHelper
import app.party.CoinsRainResultHolder
import app.party.PartyChatManager
import app.party.PartySession
import app.party.fragment.HiltPartyFragmentBase
import app.party.fragment.RedPacketCountdownTimer
import app.party.fragment.RedPacketDismissTimer
import app.party.fragment.RedPacketModel
import app.dispatch4.DispatchingCallback
import app.dispatch4.MultiListener

class PartyCoinsRainDialog : HiltPartyFragmentBase() {
    lateinit var binding: DialogPartyCoinsRainBinding

    var coinsRainRTMModel: CoinsRainRTMModel? = null
    var partyInfo: PartySession? = null
    private var resultModel: CoinsRainResultModel? = null
    private var rainTimer: RedPacketCountdownTimer? = null
    private var countDownTimer: RedPacketDismissTimer? = null
    /**
     * Gate for the result event: while false, an arriving result is only stored and the view stays
     * where it is.
     */
    var resultReady = false

    val viewModel by viewModels<RedPacketModel>()
    var viewStatus = 1 // 1: 播放雨  2: 播放雨结束 3: 展示结果

    /**
     * Called by the default EventBus for posted CoinsRainResultHolder events; a null event is
     * ignored, and the result is kept even when not shown yet so a later updateViewStatus(3) can
     * use it.
     */
    @OnEvent
    fun onCoinsRainResultEvent(event: CoinsRainResultHolder?) {
        if (event == null) {
            return
        }
        resultModel = event.result
        if (resultReady) {
            updateViewStatus(3)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the view exists so that a result posted early is still received;
        // onDestroy unregisters it.
        EventDispatcher.getDefault().register(this)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPartyCoinsRainBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        rainTimer?.cancel()
        EventDispatcher.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without valid rain data the method returns before any status is applied, so every view
        // keeps its layout default.
        coinsRainRTMModel = arguments?.getSerializable("data") as? CoinsRainRTMModel ?: return
        partyInfo = PartyChatManager.getInstance().session
        partyInfo ?: run {
            dismiss()
            return
        }
        // Back presses and outside taps can't close the dialog; the close and OK buttons dismiss
        // it through dismissAllowingStateLoss.
        isCancelable = false
        updateViewStatus(viewStatus)
    }

    fun updateViewStatus(status: Int) {
        LogHelper.logLines(TAG, arrayOf("updateViewStatus = $status"), Log.VERBOSE)
        viewStatus = status

        // Every view is hidden first, so each status only turns on what it needs and nothing from
        // the previous state stays visible.
        binding.rain.visibility = View.GONE
        binding.clContent.visibility = View.GONE
        binding.clResult.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.ivClose.visibility = View.GONE

        when (status) {
            1 -> {
                binding.rain.visibility = View.VISIBLE
                val diamond = coinsRainRTMModel?.diamonds ?: 0
                binding.rain.diamonds = diamond
                binding.rain.random = Random()
                // The rain's start task is posted on the rain view's own handler to run 250 ms
                // later rather than at once.
                binding.rain.mainHandler.postDelayed(CoinsRainStartTask(binding.rain, 0), 250L)
                LogHelper.logLines(TAG, arrayOf("rain start"), Log.VERBOSE)
                // A tap on the rain switches to the waiting state.
                binding.rain.setOnFirstClickedListener {
                    updateViewStatus(2)
                }
                // The rain's end: with no box opened the dialog closes; else this user's grab is claimed.
                binding.rain.setOnRainStopListener { count ->
                    DispatchingCallback(this, 0).onCount(count)
                    if (count > 0) MultiListener(this, 23).onCount(count)
                }
            }
            2 -> {
                binding.clContent.visibility = View.VISIBLE
                binding.progress.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the result card's space in the layout while it
                // is still empty.
                binding.clResult.visibility = View.INVISIBLE
                binding.tvOk.isEnabled = false
                binding.tvOk.text = getString(R.string.rc_dialog_ok)
                // Any running dismiss timer is cancelled before a new one is made, so only one of
                // these runs at a time.
                countDownTimer?.cancel()
                binding.ivClose.visibility = View.VISIBLE
                binding.ivClose.setOnClickListener {
                    dismissAllowingStateLoss()
                }
                countDownTimer = RedPacketDismissTimer(this)
                countDownTimer?.start()
            }
            3 -> {
                // With no result yet the method returns after all views were hidden above, leaving
                // an empty dialog.
                val resultModel = resultModel ?: return
                countDownTimer?.cancel()
                binding.clContent.visibility = View.VISIBLE
                binding.clResult.visibility = View.VISIBLE
                resultModel.let {
                    val background =
                        when {
                            // Background by the result's diamonds: 5000 or more gets gold, 1500 to
                            // 4999 silver, and anything lower the plain one; 3000 picks silver and
                            // 1499 the plain background.
                            it.diamonds >= 5000 -> {
                                context?.getDrawable(R.mipmap.party_send_red_packet_result_upper_gold_bg)
                            }
                            it.diamonds >= 1500 -> {
                                context?.getDrawable(R.mipmap.party_send_red_packet_result_upper_silver_bg)
                            }
                            else -> {
                                context?.getDrawable(R.mipmap.party_send_red_packet_result_upper_bg)
                            }
                        }
                    binding.ivUpperBg.background = background
                }
                binding.ivSendAvatar.bindUser(resultModel.sender_user_info, true)
                binding.tvSendBy.text =
                    String.format(getString(R.string.party_red_packet_send_by_s), resultModel.sender_user_info?.nickname)
                binding.tvWish.text = coinsRainRTMModel?.blessing?.takeIf { it.isNotEmpty() }
                    ?: getString(R.string.party_best_wishes)
                // Stays 0 unless the result list holds an entry for the logged-in user; if several
                // entries match, the last one wins.
                binding.tvNum.text = "0"
                if (resultModel.result != null) {
                    for (model in resultModel.result!!) {
                        if (LoginModel.isCurrentUser(model.user_id)) {
                            binding.tvNum.text = model.diamonds
                        }
                    }
                }
                // Targets 1 and 2 get a label; any other value gives empty text, which hides
                // tvDesc on the next line.
                binding.tvDesc.text = when (coinsRainRTMModel!!.target) {
                    1 -> getString(R.string.party_followers_only)
                    2 -> getString(R.string.party_members_only)
                    else -> ""
                }
                binding.tvDesc.visibility = if (binding.tvDesc.text.isNotEmpty()) View.VISIBLE else View.GONE
                binding.tvOk.isEnabled = true
                binding.tvOk.setOnClickListener {
                    dismissAllowingStateLoss()
                }
                // The counter is a mutable holder starting at 4 that is handed to the countdown
                // timer, so the timer and this code share one value.
                val count = Ref.IntRef()
                count.element = 4
                rainTimer?.cancel()
                rainTimer = RedPacketCountdownTimer(this, count)
                rainTimer?.start()
            }
        }
    }

    private companion object {
        private const val TAG = "PartyCoinsRainDialog"

        const val DEFAULT_STATUS = 0
    }
}
