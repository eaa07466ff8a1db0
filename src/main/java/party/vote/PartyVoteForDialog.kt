/*
 * Shows a party poll in a dialog and keeps it current. The poll arrives as the serialized "data"
 * argument. bindVoteInfo, setupOptionList and bindVoteButtons draw it in that order, both when the
 * view is first created and each time the view model publishes new poll info. A successful vote
 * asks for the poll again by id and source. The closed flag is shared state: it is set by an
 * expired end time, by the countdown finishing or by a VoteItem event, and dismissIfClosed reads
 * it. Two inner adapters draw the options as either a five-column candidate grid or a text list,
 * each reading the outer voteInfo directly.
 */
package party.vote

import analytics.GAEvent
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.CallbackDispatcher
import app.dispatch4.DispatchingCallback
import app.dispatch4.MultiListener
import app.iterators.ListUtils
import app.party.PartyChatManager
import app.party.VoteItem
import app.party.envelope.ClickDispatcher
import mq.PartyClickListener
import app.ui.binding.DialogPartyVoteForBinding
import app.ui.binding.ItemVoteCandidateBinding
import app.ui.binding.ViewPartyVoteOptionItemBinding
import app.ui2.loadImageSimple
import app.ui2.observe
import app.ui2.showMessage
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.PartyVoteInfo
import com.sylabex.party.entity.PartyVoteOption
import com.chad.library.adapter.base.BaseQuickAdapter

class PartyVoteForDialog : HiltPartyVoteForDialog() {

    /**
     * Assigned in onCreateView, so every bind method must run after it; because it is lateinit,
     * reading it earlier throws.
     */
    lateinit var binding: DialogPartyVoteForBinding
    /**
     * Taken from the arguments in onViewCreated and replaced on each pollInfo update; both
     * adapters read this field inside convert, so rows bound after an update use the new info.
     */
    lateinit var voteInfo: PartyVoteInfo

    /**
     * Only one timer is held: bindVoteInfo cancels the previous one before starting another, and
     * onDismiss cancels the last.
     */
    var countdownTimer: CountDownTimer? = null
    /**
     * Created on the first poll_person bind and reused afterwards, so later refreshes only replace
     * its list and click listener.
     */
    var candidateAdapter: CandidateAdapter? = null
    /**
     * Created on the first poll_option bind and reused afterwards in the same way.
     */
    var optionAdapter: OptionAdapter? = null
    /**
     * Set to true when time runs out or a close event arrives; nothing in this class sets it back
     * to false.
     */
    var closed = false

    override fun isDraggable(): Boolean {
        return false
    }

    val viewModel by viewModels<PartyVoteModel>()

    /**
     * Shows the vote-closed message and dismisses with state loss allowed, so it still works after
     * the host has saved its state; while voting is open it does nothing.
     */
    fun dismissIfClosed() {
        if (closed) {
            getString(R.string.vote_has_closed).showMessage()
            dismissAllowingStateLoss()
        }
    }

    fun bindVoteButtons() {
        // The stop control is shown only to the user who launched the poll.
        binding.tvStop.visibility = if (LoginModel.isCurrentUser(voteInfo.launch_v_uid)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvStop.setOnClickListener(ClickDispatcher(this, 7))
        binding.tvVote.text = getString(if (voteInfo.has_polled) R.string.voted else R.string.vote)
        // After voting the vote control is deselected; before voting its selected state is left
        // untouched.
        if (voteInfo.has_polled) {
            binding.tvVote.isSelected = false
        }
        binding.tvVote.setOnClickListener(PartyClickListener(this, 15))
    }

    fun setupOptionList() {
        // Only these two poll types change the UI; any other poll_type leaves both lists and
        // adapters as they were.
        when (voteInfo.poll_type) {
            "poll_person" -> {
                binding.rvPerson.visibility = View.VISIBLE
                binding.rvOption.visibility = View.GONE
                // The adapter and its five-column grid are set up once and reused on refresh.
                if (candidateAdapter == null) {
                    candidateAdapter = CandidateAdapter().also {
                        binding.rvPerson.adapter = it
                        binding.rvPerson.layoutManager = GridLayoutManager(requireContext(), 5)
                    }
                }
                // The click handler depends on whether the user has voted, so a refresh after
                // voting replaces the pre-vote handler.
                if (!voteInfo.has_polled) {
                    candidateAdapter?.setOnItemClickListener(com.applovin.impl.sdk.nativeAd.MultiEventListener(this, 21))
                } else {
                    candidateAdapter?.setOnItemClickListener(CallbackDispatcher(this, 19))
                }
                candidateAdapter?.setList(ListUtils.copyList(voteInfo.options))
            }
            "poll_option" -> {
                binding.rvPerson.visibility = View.GONE
                binding.rvOption.visibility = View.VISIBLE
                if (optionAdapter == null) {
                    optionAdapter = OptionAdapter().also { binding.rvOption.adapter = it }
                    binding.rvOption.layoutManager = LinearLayoutManager(requireContext())
                }
                optionAdapter?.setList(ListUtils.copyList(voteInfo.options))
                if (!voteInfo.has_polled) {
                    optionAdapter?.setOnItemClickListener(MultiListener(this, 24))
                } else {
                    optionAdapter?.setOnItemClickListener(DispatchingCallback(this, 16))
                }
            }
        }
    }

    fun bindVoteInfo() {
        binding.tvChoice.text = getString(if (voteInfo.is_single) R.string.single_choice else R.string.multiple_choice)
        // Despite its name, seconds holds milliseconds, because CountDownTimer needs them. For
        // example, end_ts 1000090 and now 1000000 give 90000, which is 90 one-second ticks.
        val seconds = (voteInfo.end_ts - voteInfo.now) * 1000
        // With under one second left, including an end time already past, the vote is marked
        // closed at once, but the timer below is still created and started.
        if (seconds < 1000L) {
            closed = true
        }
        // Cancelling first stops an older timer from also writing to tvLeftTime after a refresh.
        countdownTimer?.cancel()
        countdownTimer = object : CountDownTimer(seconds, 1000L) {
            override fun onFinish() {
                closed = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // For example, 125400 ms gives sec 125, minute 2 and secondPart 5, shown as 02:05;
                // minutes are not capped, so 3600 s shows as 60:00.
                val sec = (millisUntilFinished / 1000).toInt()
                val minute = sec / 60
                val secondPart = sec % 60
                binding.tvLeftTime.text = String.format("%02d:%02d", minute, secondPart)
            }
        }
        countdownTimer?.start()
        binding.tvTitle.text = voteInfo.poll_name
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a PartyVoteInfo under "data", the method returns before any observer, tracking
        // or binding is set up.
        val data = arguments?.getSerializable("data") as? PartyVoteInfo ?: return
        voteInfo = data
        val vm = viewModel
        observe(vm.voteSuccess) {
            "Voted successfully".showMessage(R.mipmap.toast_success_icon)
            // A null poll id or source becomes an empty string for the repeat request.
            val pollId = voteInfo.poll_id ?: ""
            val source = voteInfo.source ?: ""
            vm.request({ getPollInfoCoroutine(vm, pollId) }, PollInfoUpdater(pollId, source, vm), null)
        }
        observe(vm.pollInfo) {
            // The poll id of the current info is copied onto the incoming object before it
            // replaces voteInfo, so the id this dialog opened with carries over across every
            // refresh.
            it.poll_id = voteInfo.poll_id
            voteInfo = it
            hideLoading()
            // Runs the same three binds as the first display, in the same order.
            bindVoteInfo()
            setupOptionList()
            bindVoteButtons()
        }
        observe(vm.netError) { error ->
            hideLoading()
            error.message?.let {
                it.showMessage()
            }
        }
        // Records one page-view event, tagged with the poll's source, each time the view is
        // created.
        GAEvent("pv").apply {
            setPageName("voting")
            setCampaign("party")
            setSource(voteInfo.source ?: "")
        }.track2()
        bindVoteInfo()
        setupOptionList()
        bindVoteButtons()
    }

    /**
     * Draws candidates in the grid; a cell is selected if its position is in selectedPositions or
     * if, after voting, its option_index is in polled_indexes.
     */
    inner class CandidateAdapter : BaseQuickAdapter<PartyVoteOption, BaseViewHolder>(R.layout.view_vote_choose_candidates, null) {

        /**
         * Holds adapter positions, which convert compares with absoluteAdapterPosition.
         */
        val selectedPositions = ArrayList<Int>()

        override fun convert(holder: BaseViewHolder, item: PartyVoteOption) {
            val binding = ItemVoteCandidateBinding.bind(holder.itemView)
            binding.root.isSelected = (selectedPositions.contains(holder.absoluteAdapterPosition) || (voteInfo.has_polled && voteInfo.polled_indexes.contains(item.option_index)))
            // Counts are shown only after voting, and a count is highlighted for the options this
            // user picked.
            binding.tvCount.visibility = if (voteInfo.has_polled) View.VISIBLE else View.GONE
            binding.tvCount.text = item.option_num.toString()
            binding.tvCount.isSelected = voteInfo.polled_indexes.contains(item.option_index)
            binding.ivAvatar.loadImageSimple(item.v_user_info.avatar)
            binding.tvNickname.text = item.v_user_info.nickname
            // With no session, the mic badge is hidden and the nickname drawable is left as it
            // was.
            binding.ivMic.visibility = if (PartyChatManager.getInstance().session?.isOnMic(item.v_user_info.virtual_uid) == true) View.VISIBLE else View.GONE
            val session = PartyChatManager.getInstance().session
            if (session != null) {
                // Host is checked before admin, so a user who is both gets the host badge.
                if (session.isHost(item.v_user_info.virtual_uid)) {
                    binding.tvNickname.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_party_vote_owner_host, 0, 0, 0)
                } else if (session.isAdmin(item.v_user_info.virtual_uid)) {
                    binding.tvNickname.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_party_vote_owner_admin, 0, 0, 0)
                } else {
                    binding.tvNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }
    }

    /**
     * Draws text options as a single-column list, with a check mark before voting and vote counts
     * after.
     */
    inner class OptionAdapter : BaseQuickAdapter<PartyVoteOption, BaseViewHolder>(R.layout.view_party_vote_option_item, null) {

        val selectedPositions = ArrayList<Int>()

        override fun convert(holder: BaseViewHolder, item: PartyVoteOption) {
            val itemView = holder.itemView
            // The first required child that is missing is reported by its resource name
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
            // Each required child is looked up by id; if one is missing, the lookup throws with
            // its resource name instead of returning null.
            val ivCheck = ViewBindings.findChildViewById(itemView, R.id.iv_check) as ImageView? ?: missingView(R.id.iv_check)
            val tvContent = ViewBindings.findChildViewById(itemView, R.id.tv_content) as TextView? ?: missingView(R.id.tv_content)
            val tvCount = ViewBindings.findChildViewById(itemView, R.id.tv_count) as TextView? ?: missingView(R.id.tv_count)
            val root = itemView as ConstraintLayout
            ViewPartyVoteOptionItemBinding(ivCheck, tvContent, tvCount, root)
            // After voting, a row is selected if its option is in polled_indexes and shows its
            // count; before voting, only the check mark reflects selectedPositions.
            if (voteInfo.has_polled) {
                root.isSelected = voteInfo.polled_indexes.contains(item.option_index)
                tvCount.visibility = View.VISIBLE
                tvCount.text = item.option_num.toString()
            } else {
                ivCheck.isSelected = selectedPositions.contains(holder.absoluteAdapterPosition)
            }
            tvContent.text = item.option_name
            // Visibility is set last, so the count shows and the check hides exactly when
            // has_polled is true, whatever the branch above did.
            tvCount.visibility = if (voteInfo.has_polled) View.VISIBLE else View.GONE
            ivCheck.visibility = if (voteInfo.has_polled) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent. Every child the layout needs is checked, though list,
        // ll_bottom and ll_upper are only checked and not kept.
        val view = inflater.inflate(R.layout.dialog_party_vote_for, null, false)
        // The first required child that is missing is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        ViewBindings.findChildViewById(view, R.id.list) as ConstraintLayout? ?: missingView(R.id.list)
        ViewBindings.findChildViewById(view, R.id.ll_bottom) as LinearLayout? ?: missingView(R.id.ll_bottom)
        ViewBindings.findChildViewById(view, R.id.ll_upper) as LinearLayout? ?: missingView(R.id.ll_upper)
        val rvOption = ViewBindings.findChildViewById(view, R.id.rv_option) as RecyclerView? ?: missingView(R.id.rv_option)
        val rvPerson = ViewBindings.findChildViewById(view, R.id.rv_person) as RecyclerView? ?: missingView(R.id.rv_person)
        val tvChoice = ViewBindings.findChildViewById(view, R.id.tv_choice) as TextView? ?: missingView(R.id.tv_choice)
        val tvLeftTime = ViewBindings.findChildViewById(view, R.id.tv_left_time) as TextView? ?: missingView(R.id.tv_left_time)
        val tvStop = ViewBindings.findChildViewById(view, R.id.tv_stop) as TextView? ?: missingView(R.id.tv_stop)
        val tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title) as TextView? ?: missingView(R.id.tv_title)
        val tvVote = ViewBindings.findChildViewById(view, R.id.tv_vote) as TextView? ?: missingView(R.id.tv_vote)
        val root = view as ConstraintLayout
        binding = DialogPartyVoteForBinding(root, rvOption, rvPerson, tvChoice, tvLeftTime, tvStop, tvTitle, tvVote)
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Stops the countdown before dismissal so that no further ticks update this dialog's
        // views.
        countdownTimer?.cancel()
        super.onDismiss(dialog)
    }

    /**
     * EventBus calls this for VoteItem events. Index 1 marks the vote closed but does not dismiss;
     * that is left to dismissIfClosed.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onPartyVoteAction(events: VoteItem) {
        if (events.index == 1) {
            closed = true
        }
    }

}
