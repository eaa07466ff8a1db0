/*
 * Runs a bottom gift dialog that picks who receives a gift and how many, shows the diamond balance
 * and hosts a Compose screen driven by ZenbeVelModel. onViewCreated reads the arguments, registers
 * the view model observers, builds the recipient list from the passed target plus users on
 * occupied mics, and fills the count list before starting the gift load through the view model.
 * Send results, gift data and suit-gift events close the dialog, while errors only show a message
 * and hide loading. dismissState is shared by the back key handler and onDismiss, which both reset
 * the gift state through updateGiftState when it is 2.
 */
package zenbevel

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GiftNumAdapter
import app.adapter.GiftTargetAdapter
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.Gift
import app.text2.observe
import app.ui2.showMessage
import app.ui.binding.GiftDialogBinding
import app.party.PartyChatManager
import app.party.PartySession
import app.party.GiftErrorEvent as SendGiftErrorEvent
import app.party.SendSuitGiftFinishEvent
import java.math.RoundingMode
import java.text.DecimalFormat

class ZenbeVelDialog : BaseGiftDialog() {

    val viewModel: ZenbeVelModel by viewModels()

    lateinit var binding: GiftDialogBinding

    var lastSelectedIndex = -1

    private var target: UserInfo? = null

    /**
     * Holds every recipient shown in the target list, not only the selected ones; the selection
     * lives in giftSendTargetAdapter by virtual_uid.
     */
    val selectedTargets = ArrayList<UserInfo>()

    /**
     * 1 is the resting state; at 2 the back key and onDismiss call updateGiftState, which sets it
     * back to 1.
     */
    var dismissState = 1

    var showPage: String = "party"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GiftDialogBinding.inflate(inflater)
        binding.clGift.view = binding.rlSendNum
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Captured before the target list is built so that occupied-mic users can be added; with
        // no session only the argument target appears.
        PartyChatManager.getInstance().session?.let { micStatusSource = it }

        // requireArguments throws if the dialog was created without arguments; a missing or
        // non-UserInfo target becomes null.
        target = requireArguments().getSerializable("target") as? UserInfo
        requireArguments().getString("source", "")
        showPage = requireArguments().getString("showPage", "party")
        requireArguments().getString("giftId", "")
        viewModel.resourceId = requireArguments().getString("resourceId", "")

        target?.run {
            binding.showAllOnMac.visibility = View.GONE
        }

        // Loading data also closes the dialog here, the same way a send result does below.
        observe(viewModel.giftsLiveData) {
            hideLoading()
            dismissAllowingStateLoss()
        }
        observe(viewModel.sendResultLiveData) {
            if (it.send_letter) {
                showMessage(getString(R.string.party_send_ring_success))
            }
            hideLoading()
            dismissAllowingStateLoss()
        }
        observe(viewModel.diamondsLiveData) {
            updateDiamondCount()
        }
        observe(viewModel.errors) {
            it.message?.run { showMessage(this) }
            // Every error code except -9999 also posts a GiftErrorEvent; all errors hide loading
            // but leave the dialog open.
            if (it.code != -9999) {
                org.greenrobot.eventbus.EventBus.getDefault().post(SendGiftErrorEvent())
            }
            hideLoading()
        }

        binding.composeView.setContent {
            ZenbeVelScreen(viewModel, DismissAction(this))
        }

        updateDiamondCount()
        binding.clSendTarget.visibility = if (showPage == "party") {
            View.VISIBLE
        } else {
            View.GONE
        }

        // On a tap, CompoundButton toggles first and so runs the checked-change listener, then
        // this click listener; unchecking by tap therefore narrows the selection to the first
        // recipient.
        binding.switchAllMic.setOnClickListener {
            if (binding.switchAllMic.isChecked) {
                giftSendTargetAdapter.selectUsers(selectedTargets.map { it.virtual_uid }.toMutableList())
            } else if (selectedTargets.isNotEmpty()) {
                giftSendTargetAdapter.selectUsers(mutableListOf(selectedTargets[0].virtual_uid))
            }
        }
        binding.switchAllMic.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                giftSendTargetAdapter.selectUsers(selectedTargets.map { it.virtual_uid }.toMutableList())
            } else {
                // Keeps at least one recipient: if unchecking left none selected, the switch is
                // forced back on and all recipients reselected. Assigning isChecked here triggers
                // this listener again with true.
                if (giftSendTargetAdapter.getSelectedUsers().size == 0) {
                    binding.switchAllMic.isChecked = true
                    giftSendTargetAdapter.selectUsers(selectedTargets.map { it.virtual_uid }.toMutableList())
                }
            }
        }

        binding.clSendTarget.visibility = if (showPage == "party") {
            View.VISIBLE
        } else {
            View.GONE
        }

        //
        // targets
        //
        giftSendTargetAdapter = GiftTargetAdapter()
        binding.rlTarget.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rlTarget.adapter = giftSendTargetAdapter
        // The passed target always goes first and starts selected.
        target?.run {
            selectedTargets.add(this)
            giftSendTargetAdapter.selectUsers(mutableListOf(virtual_uid))
        }
        micStatusSource?.run {
            getOccupiedMics().forEach {
                // Skips the mic user matching the passed target so it is not listed twice.
                it.userInfo?.takeIf { it.virtual_uid != target?.virtual_uid }
                    ?.run {
                        selectedTargets.add(this)
                    }
            }
        }
        // With no passed target, the first occupied-mic user is preselected; with no mic users
        // either, nothing is selected.
        if (target == null && selectedTargets.isNotEmpty()) {
            giftSendTargetAdapter.selectUsers(mutableListOf(selectedTargets[0].virtual_uid))
        }
        giftSendTargetAdapter.onItemClick = { _, _, position ->
            val userInfo = giftSendTargetAdapter.data[position]
            giftSendTargetAdapter.selectUsers(mutableListOf(userInfo.virtual_uid))
        }
        // Selection was set earlier by virtual_uid, so it still applies once the list is filled.
        giftSendTargetAdapter.setList(selectedTargets)
        // Checked only when every listed recipient is selected, e.g. one passed target and no
        // other mic users gives 1 == 1, so checked.
        binding.switchAllMic.isChecked =
            giftSendTargetAdapter.getSelectedUsers().size == giftSendTargetAdapter.data.size

        giftSendNumAdapter = GiftNumAdapter()
        binding.rlSendNum.adapter = giftSendNumAdapter
        binding.rlSendNum.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        giftSendNumAdapter.setList(mutableListOf(-1, 100, 8, 7, 3, 1))
        // The last entry is selected by default: six entries give index 5, so the label reads "1".
        giftSendNumAdapter.selectedIndex = giftSendNumAdapter.data.size - 1
        binding.tvSendNum.text =
            giftSendNumAdapter.data[giftSendNumAdapter.selectedIndex].toString()
        binding.clSendNum.setOnClickListener {
            binding.rlSendNum.visibility =
                if (binding.rlSendNum.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // A count row shows its number; the row without one asks for a custom count.
        giftSendNumAdapter.setOnItemClickListener(callbacks.LoginState(this, 16))
        binding.btnSend.setOnClickListener(app.landenor.PartyClickListener2(this, 19))
        binding.myDiamond.setOnClickListener {
            showLoading()
            context?.run {
                PartyChatManager.getInstance().setupOrder(this)
            }
        }
        binding.clGift.setOnClickListener {
            binding.rlSendNum.visibility = View.GONE
        }

        dialog?.run {
            window?.run {
                // A tap on the area outside the content dismisses the dialog.
                findViewById<View>(R.id.touch_outside)?.setOnClickListener {
                    this@ZenbeVelDialog.dismiss()
                }
            }
        }

        // Back while the target area is visible and dismissState is 2 resets the gift state and
        // consumes the key; in every other case false lets the default back handling dismiss the
        // dialog.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (binding.clSendTarget.visibility == View.VISIBLE) {
                if (keyCode == KeyEvent.KEYCODE_BACK && dismissState == 2) {
                    dismissState = 1
                    updateGiftState(getResourceGift())
                    return@setOnKeyListener true
                }
            }
            false
        }

        // Started last so that every observer above is already registered when results arrive.
        viewModel.launchWithResult(LevelGiftsFetcher(viewModel), LevelResponseHandler(viewModel), null)
    }

    /**
     * Always resets dismissState to 1; the send-to label turns grey only when a gift is given.
     */
    fun updateGiftState(selectedGift: Gift?) {
        dismissState = 1
        selectedGift?.run {
            binding.tvSendTo.setTextColor(Color.parseColor("#FF999AA2"))
        }
    }

    /**
     * Non-positive balances show "0", 1 to 9999 show as is, and larger ones are divided by 1000,
     * cut to one decimal with RoundingMode.DOWN and suffixed with k: 12345 gives "12.3k", 10000
     * gives "10.0k".
     */
    private fun updateDiamondCount() {
        val fstr = when (val diamondsFilter = PaymentManager.accountInfo.diamonds) {
            in Long.MIN_VALUE..0L -> {
                "0"
            }
            in 1..9999 -> {
                diamondsFilter.toString()
            }
            else -> {
                val df = DecimalFormat("#.0").apply { roundingMode = RoundingMode.DOWN }
                "${df.format(1f * diamondsFilter / 1000)}k"
            }
        }
        binding.myDiamond.text = fstr
    }

    @org.greenrobot.eventbus.Subscribe
    fun onSendSuitGiftFinish(event: SendSuitGiftFinishEvent) {
        dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun isFullscreen() = false

    /**
     * Null when PartyChatManager has no session at view creation.
     */
    var micStatusSource: PartySession? = null
    lateinit var giftSendTargetAdapter: GiftTargetAdapter
    lateinit var giftSendNumAdapter: GiftNumAdapter

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Returns the resource_info of the current ZenbeVel value, or null. If its gift_type is null
     * or empty, it is filled in place from resource_type, so later reads of that object see the
     * filled value.
     */
    fun getResourceGift(): Gift? {
        val gift = viewModel.zenbeVelLiveData.value
        val resourceInfo: Gift? = gift?.resource_info
        if (resourceInfo != null && resourceInfo.gift_type.isNullOrEmpty()) {
            resourceInfo.gift_type = viewModel.zenbeVelLiveData.value?.resource_type
        }
        return resourceInfo
    }

    override fun onDismiss(dialog: DialogInterface) {
        // dismissState 2 makes a dismiss restore the gift state first. The dialog is then
        // dismissed normally.
        if (dismissState == 2) {
            updateGiftState(getResourceGift())
        }
        super.onDismiss(dialog)
    }
}
