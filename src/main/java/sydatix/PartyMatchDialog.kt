/*
 * Shows a matching dialog that plays two PAG animations, reveals the match conditions one at a
 * time in a list and starts the match work through launchWithResult. The conditions are built from
 * the PartyMatchInfo argument into a queue, and a handler-driven ticker moves one entry into the
 * adapter per step. While the queue is still showing, a match result only stores the party id.
 * Once the queue is drained, queueActive turns false and joinRoom runs, and any later result calls
 * joinRoom directly. An error replaces this dialog with a fail dialog.
 */
package sydatix

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.redpacket.PartyMatchInfo
import app.ui.binding.PagListBinding
import app.ui2.showDialogSafely as showAllowingStateLoss
import org.greenrobot.eventbus.EventBus
import org.libpag.PAGImageView
import app.party.EmptyHolderU
import app.party.PartyChatManager
import app.route.DeepLinkBuilder
import app.text2.observe
import app.ui2.playPagFileDefault
import app.ui2.showMessage as shortMessage
import java.util.LinkedList

class PartyMatchDialog : HiltPreferenceFragment() {
    private lateinit var binding: PagListBinding
    private var adapter: PartyMatchDialog.ConditionAdapter? = null

    private lateinit var matchInfo: PartyMatchInfo
    /**
     * Bound to the looper of the creating thread; myLooper()!! throws if that thread has none. All
     * pending ticker steps are removed in onDestroy.
     */
    private val handler = Handler(Looper.myLooper()!!)

    // 筛选条件队列
    private val conditions = LinkedList<String>()
    /**
     * Decides who calls joinRoom: while true, the result observer only records partyId, and the
     * ticker clears this flag once it has shown every condition.
     */
    var queueActive = true // 条件是否仍在逐条展示

    private val viewModel: PartyMatchViewModel by viewModels()

    /**
     * Empty means no match result has arrived yet, and joinRoom does nothing in that case.
     */
    private var partyId = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_party_matching, null, false)
        val clBoard = view.findViewById<ConstraintLayout>(R.id.cl_conditions)
        val ivFenceTop = view.findViewById<ImageView>(R.id.iv_top_fence)
        val ivFenceBottom = view.findViewById<ImageView>(R.id.iv_bottom_fence)
        val ivBg = view.findViewById<PAGImageView>(R.id.pag_bg)
        val ivRadar = view.findViewById<PAGImageView>(R.id.pag_radar)
        val rvBoards = view.findViewById<RecyclerView>(R.id.rv_conditions)
        val tvTopHint = view.findViewById<TextView>(R.id.tv_looking_for)
        val tvStop = view.findViewById<TextView>(R.id.tv_stop)
        // 缺少必需的子视图时报错
        val missingId = when {
            clBoard == null -> R.id.cl_conditions
            ivFenceBottom == null -> R.id.iv_bottom_fence
            ivFenceTop == null -> R.id.iv_top_fence
            ivBg == null -> R.id.pag_bg
            ivRadar == null -> R.id.pag_radar
            rvBoards == null -> R.id.rv_conditions
            tvTopHint == null -> R.id.tv_looking_for
            tvStop == null -> R.id.tv_stop
            else -> {
                binding = PagListBinding(view as ConstraintLayout, ivBg, ivRadar, rvBoards, tvStop)
                return binding.root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        // The event is posted before the handler is cleared, and clearing it stops queued ticker
        // steps or a queued joinRoom from running after destroy.
        EventBus.getDefault().post(EmptyHolderU())
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        @Suppress("DEPRECATION")
        matchInfo = requireArguments().getSerializable("matchInfo") as? PartyMatchInfo ?: return

        binding.pagBg.playPagFileDefault("party_entry_matching_bg.pag")
        binding.pagRadar.playPagFileDefault("party_entry_matching_radar.pag")

        viewModel.apply {
            this@PartyMatchDialog.observe(matchResultLiveData) {
                partyId = it.party_id
                if (!queueActive) { // 匹配到结果
                    joinRoom()
                }
            }

            this@PartyMatchDialog.observe(errors) { litError ->
                val context = requireContext()
                // Error code -800 maps to status 2 and any other code to status 1, which is passed
                // with matchInfo to the fail dialog.
                val status = if (litError.code == -800) 2 else 1
                val failDialog = PartyMatchFailDialog()
                failDialog.arguments = bundleOf("status" to status, "matchInfo" to matchInfo)
                showAllowingStateLoss(context, failDialog)
                dismissAllowingStateLoss()
                litError.message?.let { shortMessage(it) }
            }

            // Gender values outside 0..2 add no entry. For ages, 18 and 25 give "18 to 25 years
            // old", while 20 and 20 give "20 years old".
            when (matchInfo.gender) {
                0 -> conditions.add("Male")
                1 -> conditions.add("Female")
                2 -> conditions.add("both")
            }
            if (matchInfo.age_st == matchInfo.age_ed)
                conditions.add("${matchInfo.age_st} years old")
            else
                conditions.add("${matchInfo.age_st} to ${matchInfo.age_ed} years old")
            if (matchInfo.single_user)
                conditions.add("Single")
            if (matchInfo.on_mic_num_st == matchInfo.on_mic_num_ed)
                conditions.add("Users on the mic: ${matchInfo.on_mic_num_st}")
            else
                conditions.add(
                    "Users on the mic: ${matchInfo.on_mic_num_st} to ${matchInfo.on_mic_num_ed}"
                )

            adapter = ConditionAdapter(R.layout.item_party_entry_match_condition, null)
            binding.listView.adapter = adapter
            val layoutManager = LinearLayoutManager(requireContext())
            binding.listView.layoutManager = layoutManager
            // With four conditions, entries appear at 500, 1300, 2100 and 2900 ms, and queueActive
            // turns false with joinRoom at 3700 ms.
            handler.postDelayed(conditionTicker, 500L)

            launchWithResult(PartyMatchProcessLambda(viewModel, null), MatchResultObserver(viewModel), null)
        }

        binding.textView.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private val conditionTicker = object : Runnable {
        override fun run() {
            // Each run pops one entry. After the last entry, one more 800 ms wait keeps it on
            // screen before the queue is marked done.
            if (conditions.isNotEmpty()) {
                val condition = conditions.pop()
                adapter?.addData(condition)
                if (conditions.isNotEmpty()) {
                    handler.postDelayed(this, 800L)
                } else {
                    handler.postDelayed({
                        queueActive = false
                        joinRoom()
                    }, 800L)
                }
            } else {
                // Reached only if the queue was already empty on the first tick, so the queue is
                // marked done at once.
                queueActive = false
                joinRoom()
            }
        }
    }

    /** 进入匹配到的房间
     */
    fun joinRoom() {
        // If the ticker finishes before a result arrives, this does nothing, and the result
        // observer later calls it because queueActive is false.
        if (partyId.isNotEmpty()) {
            dismissAllowingStateLoss()
            // The source marker is set before the room deep link is started with the party id and
            // "match" as fromParam.
            PartyChatManager.getInstance().fromValue = "1"
            DeepLinkBuilder.buildUri("/party/room").putExtra("id", partyId).putExtra("fromParam", "match").start(null)
        }
    }

    // 条件适配器
    inner class ConditionAdapter(layoutResId: Int, data: MutableList<String>?)
        : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getView<TextView>(R.id.tv).text = item
        }
    }

    companion object {
        const val STATE_IDLE = 0
    }
}
