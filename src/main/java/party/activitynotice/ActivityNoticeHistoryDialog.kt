/*
 * Shows a non-fullscreen list of a party room's past activity notices. onViewCreated needs a
 * current party session and otherwise dismisses at once. With a session it observes historyList
 * and errors, wires the close button and RecyclerView, then launches HistoryActivitiesCoroutine
 * with HistoryActivitiesCallback for the room id. An ActivityNoticeRefreshEvent repeats that same
 * launch, and each historyList emission switches between the list and the empty view.
 */
package party.activitynotice

import party.activitynotice.ActivityNoticeViewModel as PartyActivityNoticeViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.party.ActivityNoticeRefreshEvent
import app.party.PartyChatManager
import app.party.PartySession
import app.dispatch4.MultiListener
import app.ui.binding.DialogPartyActivityNoticeHistoryBinding
import app.ui.binding.ViewPartyActivityNoticeHistoryItemBinding
import app.ui2.loadImageWithPlaceholders
import app.ui2.observe
import app.ui2.showMessage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.entity.ActivityNoticeInfo
import org.greenrobot.eventbus.Subscribe

class ActivityNoticeHistoryDialog : BasePartyDialog() {
    private lateinit var binding: DialogPartyActivityNoticeHistoryBinding
    private lateinit var partySession: PartySession
    /**
     * Fragment-scoped, so each new dialog instance gets its own view model and LiveData.
     */
    private val viewModel by viewModels<PartyActivityNoticeViewModel>()
    val adapter by lazy { NoticeAdapter() }

    override fun isFullScreen() = false

    /**
     * Inflated with a null parent, so the root's layout params are not resolved against the
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        DialogPartyActivityNoticeHistoryBinding.bind(
            inflater.inflate(
                R.layout.dialog_party_activity_notice_history,
                null, false
            )
        )
            .also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val session = PartyChatManager.getInstance().session
        // Without a session there is no room id to query, so the dialog closes before partySession
        // is ever assigned.
        if (session == null) {
            dismissAllowingStateLoss()
            return
        }
        partySession = session
        observe(viewModel.historyList) {
            // An empty list only hides the RecyclerView and shows clEmpty; the adapter keeps
            // whatever rows it held before.
            if (it.isEmpty()) {
                binding.rvActivity.visibility = View.GONE
                binding.clEmpty.visibility = View.VISIBLE
            } else {
                binding.rvActivity.visibility = View.VISIBLE
                binding.clEmpty.visibility = View.GONE
                adapter.setNewData(it.toMutableList())
                // Set again on every non-empty emission, replacing the previous click listener.
                adapter.setOnItemClickListener(MultiListener(this, 15))
            }
        }
        observe(viewModel.errors) {
            it.message?.showMessage()
        }
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.rvActivity.layoutManager = LinearLayoutManager(context)
        binding.rvActivity.adapter = adapter
        // The null third argument is passed on unchanged to launchWithResult.
        viewModel.launchWithResult(
            HistoryActivitiesCoroutine(viewModel, partySession.room.id),
            HistoryActivitiesCallback(viewModel),
            null
        )
    }

    /**
     * Reads the lateinit partySession, so it must run only after onViewCreated has assigned it;
     * otherwise the property access throws.
     */
    @Subscribe
    fun onRefreshActivityInfoList(event: ActivityNoticeRefreshEvent) {
        viewModel.launchWithResult(
            HistoryActivitiesCoroutine(viewModel, partySession.room.id),
            HistoryActivitiesCallback(viewModel),
            null
        )
    }

    class NoticeAdapter :
        BaseQuickAdapter<ActivityNoticeInfo, BaseViewHolder>(R.layout.view_party_activity_notice_history_item, null) {
        /**
         * Binds the row view on each convert call; subscribe_num is shown as its decimal string,
         * and the poster shows bg_46495a_r12 as its placeholder.
         */
        override fun convert(helper: BaseViewHolder, item: ActivityNoticeInfo) {
            ViewPartyActivityNoticeHistoryItemBinding.bind(helper.itemView).apply {
                ivPoster.loadImageWithPlaceholders(item.background, R.drawable.bg_46495a_r12)
                tvTime.text = item.start_time
                tvFollowed.text = item.subscribe_num.toString()
                tvDesc.text = item.description
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
