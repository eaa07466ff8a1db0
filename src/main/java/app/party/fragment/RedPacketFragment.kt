/*
 * Shows a bottom-sheet dialog for sending a red packet in a party room, with the diamond balance,
 * a blessing text field restored from storage, and three choice lists: amount, countdown and
 * recipients. onCreate sets the dialog style and registers for balance updates, onCreateView
 * inflates and stores the binding, and onViewCreated wires the views and asks the view model for
 * amount choices. Observers then fill the amount list, report errors and close the dialog. The
 * amount and countdown adapters read each other's selectedPosition to decide which of their rows
 * are enabled, so both share the fragment's adapter fields.
 */
package app.party.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.third.ConfirmDialogFragment
import app.callbacks.CallbackAdapter
import app.callbacks.MultiCallback
import app.party.fragment.ChoiceItemClickListener as CountDownClickListener
import app.click.ActionClickListener
import app.databinding.DialogPartySendRedPacketBinding
import party.ui.DialogClickListener as PanelClickListener
import app.party.PartyChatManager
import app.party.PartySession
import app.landenor.PartyClickListener2 as ClickDispatcher
import app.ui2.observe
import app.ui2.showMessage as toastMessage
import app.util3.MmkvStore
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.party.redpacket.CountDownItem
import com.sylabex.party.redpacket.DispatchRunnable
import com.sylabex.party.redpacket.ToItem
import io.rong.imkit.R.id as RongId
import app.party.chat2.ClickDispatcher2 as DialogClickListener
import app.party.chat2.ClickDispatcher as SendClickListener

class RedPacketFragment : HiltSupportFragmentBase(), PaymentManager.DiamondListener {
    /**
     * Storage key for the blessing text; onViewCreated reads it to refill the field, and the send
     * click reads it through blessingKey.
     */
    val blessingPrefKey = "send_red_packet_blessing"
    val viewModel: RedPacketModel by viewModels()
    lateinit var binding: DialogPartySendRedPacketBinding
    /**
     * Set once in onViewCreated; when it is null the dialog closes before any adapter is created,
     * so the adapter fields stay null.
     */
    private var roomInfo: PartySession? = null
    var amountAdapter: AmountAdapter? = null
    var countDownAdapter: CountDownAdapter? = null
    private var toAdapter: ToAdapter? = null

    // The send click (app.party.chat2.ClickDispatcher kind 3) reads the session, the choice adapters
    // and the blessing key by these names.
    val session: PartySession? get() = roomInfo
    val diamondAdapter: AmountAdapter? get() = amountAdapter
    val targetAdapter: ToAdapter? get() = toAdapter
    val countdownAdapter: CountDownAdapter? get() = countDownAdapter
    val blessingKey: String get() = blessingPrefKey


    /**
     * Order matters here: the session check comes first, then the views and adapters are set up,
     * then the observers are attached, and only then is the request for amount choices made.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = PartyChatManager.getInstance()
        roomInfo = manager.session
        if (roomInfo == null) {
            dismiss()
            return
        }
        androidx.exifinterface.media.TrackingHelpers.trackPageEvent("impr", "party_room", "send_coins_rain", "party")
        binding.tvAccountNum.text = PaymentManager.accountInfo.diamonds.toString()

        binding.llAccountPrice.setOnClickListener(ClickDispatcher(this, 25))
        binding.ivQa.setOnClickListener(ActionClickListener(8))
        // A non-empty stored blessing fills the field and shows the close icon; an empty string
        // leaves the hint and keeps the icon hidden.
        val str = MmkvStore.getString(blessingPrefKey, "")!!
        if (str.isNotEmpty()) {
            binding.etBlessing.setText(str)
            binding.ivClose.visibility = View.VISIBLE
        }
        binding.llMyBless.setOnClickListener(DialogClickListener(this, 2))
        binding.etBlessing.addTextChangedListener(ClearButtonWatcher(this))
        binding.ivClose.setOnClickListener(PanelClickListener(this, 29))

        binding.rlAmount.layoutManager = GridLayoutManager(requireContext(), 3)
        val amountAdapter = AmountAdapter()
        binding.rlAmount.adapter = amountAdapter
        amountAdapter.setOnItemClickListener(CallbackAdapter(this, 15))
        this.amountAdapter = amountAdapter

        // Indexes 0 to 4 map to now, 2, 5, 10 and 15 minutes. AmountAdapter and CountDownAdapter
        // compare against these positions, so reordering this list changes which rows can be
        // picked.
        binding.rlCountDown.layoutManager = GridLayoutManager(requireContext(), 4)
        val countDownAdapter = CountDownAdapter()
        binding.rlCountDown.adapter = countDownAdapter
        val countDownList = mutableListOf<CountDownItem>()
        countDownList.add(CountDownItem(requireContext().getString(R.string.party_rain_now)))
        countDownList.add(CountDownItem(requireContext().getString(R.string.party_rain_n_mins, 2)))
        countDownList.add(CountDownItem(requireContext().getString(R.string.party_rain_n_mins, 5)))
        countDownList.add(CountDownItem(requireContext().getString(R.string.party_rain_n_mins, 10)))
        countDownList.add(CountDownItem(requireContext().getString(R.string.party_rain_n_mins, 15)))
        countDownAdapter.setList(countDownList)
        countDownAdapter.setOnItemClickListener(CountDownClickListener(this))
        this.countDownAdapter = countDownAdapter

        // Three recipient rows at indexes 0 to 2: all, followers and members; index 0 is selected
        // first.
        val toAdapter = ToAdapter(R.layout.view_party_send_red_packet_choice, null)
        binding.rlTo.adapter = toAdapter
        val toList = mutableListOf<ToItem>()
        toList.add(ToItem(requireContext().getString(R.string.party_rain_all)))
        toList.add(ToItem(requireContext().getString(R.string.follower)))
        toList.add(ToItem(requireContext().getString(R.string.party_rain_members)))
        toAdapter.setList(toList)
        toAdapter.setOnItemClickListener(MultiCallback(this, 26))
        this.toAdapter = toAdapter
        binding.rlTo.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // A zero change duration makes selection rebinds show at once instead of cross-fading.
        binding.rlAmount.itemAnimator?.changeDuration = 0
        binding.rlCountDown.itemAnimator?.changeDuration = 0

        // Any emission, whatever its value, hides the loading state and dismisses the dialog,
        // allowing state loss.
        observe(viewModel.loading) {
            hideLoading()
            dismissAllowingStateLoss()
        }
        // The send button gets its listener only after the choices arrive, so a tap before loading
        // does nothing. Each later emission replaces the list and sets a fresh listener.
        observe(viewModel.coinsChoices) {
            this.amountAdapter?.setList((it!!).toMutableList())
            hideLoading()

            binding.tvSend.setOnClickListener(SendClickListener(this, 3))         //发红包
        }
        observe(viewModel.errors) {
            // For code -156 a confirm dialog with cancel and recharge buttons is shown. The toast
            // and hideLoading below still run for every error, including this one.
            if (it.code == -156) {
                context?.let { ctx ->
                    ConfirmDialogFragment.DialogHelper.showDefaultGravity(
                        ctx,
                        getString(R.string.coins_not_enough_recharge_now),
                        "",
                        getString(R.string.cancel),
                        getString(R.string.recharge),
                        true,
                        CoinsRainCallback(this)
                    )
                }
            }
            it.message?.toastMessage()
            hideLoading()
        }
        viewModel.coinsChoices()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AdjustResizeBottomSheetDialogTheme)
        // Paired with removeListener in onDestroy, so balance callbacks stop once the fragment is
        // destroyed.
        PaymentManager.addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        PaymentManager.removeListener(this)
    }

    /**
     * The binding is stored here before onViewCreated and before any adapter bind runs, because
     * both use the lateinit field.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DialogPartySendRedPacketBinding.inflate(inflater).apply { binding = this }.root

    /**
     * Returns true after a toast when the amount is too low for the type: type 3 with amount below
     * 1, or type 4 with amount below 2. It returns false for every other type. For example, (0, 3)
     * gives true and (0, 5) gives false.
     */
    fun checkMinAmount(amount: Int, type: Int): Boolean {
        if (type == 3 && amount < 1) {
            "The amount needs to reach 1500 coins".toastMessage()
            return true
        } else if (type == 4 && amount < 2) {
            "The amount needs to reach 5000 coins".toastMessage()
            return true
        }
        return false
    }

    /**
     * Balance updates can arrive after the fragment is detached, so they are dropped then.
     * Otherwise the work is posted to the view's queue, and nothing runs if the view is already
     * gone.
     */
    override fun onUpdate(changedType: Long) {
        if (!isAdded) return
        view?.post(DispatchRunnable(this, 1))
    }

    /**
     * Holds the amount strings from the view model; selectedPosition starts at 0, the first row.
     */
    inner class AmountAdapter :
        com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder>(R.layout.view_party_send_red_packet_amount, null) {
        var selectedPosition = 0
        val options: List<String> get() = data
        val selectedIndex: Int get() = selectedPosition
        override fun convert(holder: BaseViewHolder, item: String) {
            val selected = holder.absoluteAdapterPosition == selectedPosition
            val tvPrice = holder.getView<TextView>(R.id.tv_price)
            tvPrice.text = item
            tvPrice.isSelected = selected
            holder.getView<View>(RongId.fl_content).isSelected = selected
            when (holder.absoluteAdapterPosition) {
                0 -> {
                    // Amount row 0 stays enabled only while the countdown choice is at index 2 or
                    // below, and row 1 only at index 3 or below. For example, choosing the
                    // 15-minute countdown (index 4) disables rows 0 and 1. With no countdown
                    // adapter, both rows stay enabled.
                    holder.getView<View>(RongId.fl_content).isEnabled = countDownAdapter == null || countDownAdapter!!.selectedPosition <= 2
                    tvPrice.isEnabled = countDownAdapter == null || countDownAdapter!!.selectedPosition <= 2
                }

                1 -> {
                    holder.getView<View>(RongId.fl_content).isEnabled = countDownAdapter == null || countDownAdapter!!.selectedPosition <= 3
                    tvPrice.isEnabled = countDownAdapter == null || countDownAdapter!!.selectedPosition <= 3
                }
            }
            // Every bind sets the box image from the selected amount: index 1 shows silver, 2
            // shows gold, and any other index shows the plain box.
            binding.ivBox.setImageResource(
                when (selectedPosition) {
                    1 -> R.mipmap.party_red_packet_box_silver
                    2 -> R.mipmap.party_red_packet_box_gold
                    else -> R.mipmap.party_red_packet_box
                }
            )
        }
    }

    /**
     * Enabled state is worked out only at bind time, so a row reflects the amount selection only
     * after it is rebound.
     */
    inner class CountDownAdapter :
        com.chad.library.adapter.base.BaseQuickAdapter<CountDownItem, BaseViewHolder>(R.layout.view_party_send_red_packet_count_down_choice, null) {
        var selectedPosition = 0
        val selectedIndex: Int get() = selectedPosition
        override fun convert(holder: BaseViewHolder, item: CountDownItem) {
            val selected = holder.absoluteAdapterPosition == selectedPosition
            holder.getView<View>(RongId.fl_content).isSelected = selected
            val textView = holder.getView<TextView>(R.id.tv_content)
            textView.isSelected = selected
            textView.text = item.content

            when (holder.absoluteAdapterPosition) {
                3 -> {
                    // Countdown index 3 (10 minutes) needs the amount selection at 1 or above, and
                    // index 4 (15 minutes) needs 2 or above. This mirrors the amount rules, so the
                    // two lists never enable a pair that the other rejects. With no amount
                    // adapter, both rows are disabled.
                    holder.getView<View>(RongId.fl_content).isEnabled = amountAdapter != null && amountAdapter!!.selectedPosition >= 1
                    textView.isEnabled = amountAdapter != null && amountAdapter!!.selectedPosition >= 1
                }

                4 -> {
                    holder.getView<View>(RongId.fl_content).isEnabled = amountAdapter != null && amountAdapter!!.selectedPosition >= 2
                    textView.isEnabled = amountAdapter != null && amountAdapter!!.selectedPosition >= 2
                }
            }
        }
    }

    /**
     * Only marks the selected recipient row; unlike the other two adapters, it has no rule that
     * depends on another list.
     */
    inner class ToAdapter(itemView: Int, data: MutableList<ToItem>?) :
        com.chad.library.adapter.base.BaseQuickAdapter<ToItem, BaseViewHolder>(itemView, data) {
        var selectedPosition = 0
        val selectedIndex: Int get() = selectedPosition
        override fun convert(holder: BaseViewHolder, item: ToItem) {
            val selected = holder.absoluteAdapterPosition == selectedPosition
            holder.getView<View>(R.id.cl_root).isSelected = selected
            val textView = holder.getView<TextView>(R.id.tv_content)
            textView.isSelected = selected
            textView.text = item.content
        }
    }

    companion object {
        const val INITIAL_TAB = 0
    }
}
