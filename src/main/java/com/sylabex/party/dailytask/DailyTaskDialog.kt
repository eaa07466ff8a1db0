/*
 * Shows a dialog that lists up to five daily tasks from PartyDailyTasksViewModel and sends taps on
 * to other screens. onCreateView inflates the layout and stores its IconListBinding. onViewCreated
 * then registers observers for the task list, refresh signal and errors, builds the adapter and
 * starts the fetch. Each list emission is trimmed and handed to TaskAdapter, which styles every
 * row's action button by claim_status. Taps on a row or on the underlined title go through
 * DailyTaskNavigator, which picks a destination by an integer id, and the dialog then dismisses
 * itself.
 */
package com.sylabex.party.dailytask

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.TabIndexHolder
import com.sylabex.party.entity.DailyTaskItemInfo
import app.party.dailytask.HiltDialogFragmentTwo
import app.party.dailytask.PartyDailyTasksViewModel
import app.ui.binding.IconListBinding
import app.ui.binding.ImageTextsBinding
import app.network.launchInScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.GlobalScope
import app.party.PartyChatManager
import app.route.DeepLinkBuilder
import app.ui2.ImageUrlUtils
import app.text2.observe

class DailyTaskDialog : HiltDialogFragmentTwo() {

    /**
     * Scoped to this fragment, so the view model lives as long as the dialog instance.
     */
    private val viewModel by viewModels<PartyDailyTasksViewModel>()

    /**
     * Assigned in onCreateView and read in onViewCreated; reading it before onCreateView runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: IconListBinding

    /**
     * Stays null until onViewCreated builds it, so the list observer and the click handler reach
     * it only through safe calls.
     */
    private var taskAdapter: TaskAdapter? = null

    inner class TaskAdapter(@LayoutRes layoutResId: Int, data: MutableList<DailyTaskItemInfo>?) : BaseQuickAdapter<DailyTaskItemInfo, BaseViewHolder>(layoutResId, data) {

        /**
         * claim_status picks one of three looks: 2 shows the claimed label in grey with the red
         * dot hidden, 1 shows the claim label with the red dot visible, and any other value shows
         * the go label. Rows are recycled, so every branch sets the text, background, colour and
         * dot visibility to keep styling from a previous item out of the row.
         */
        override fun convert(holder: BaseViewHolder, item: DailyTaskItemInfo) {
            val taskBinding = ImageTextsBinding.bind(holder.itemView)
            taskBinding.title.text = item.task_title
            // A null description shows as empty text.
            taskBinding.des.text = item.task_desc ?: ""
            // For example, obtain_green_diamond 30 shows as "X30".
            taskBinding.coinNumber.text = "X" + item.obtain_green_diamond
            when {
                item.claim_status == 2 -> {
                    taskBinding.actionText.text = context.getString(R.string.party_claimed)
                    taskBinding.actionText.background = context.getDrawable(R.drawable.bg_f5f6f8_r5)
                    taskBinding.actionText.setTextColor(Color.parseColor("#FFC0C0C0"))
                    taskBinding.ivRedDot.visibility = View.GONE
                }
                item.claim_status == 1 -> {
                    taskBinding.actionText.text = context.getString(R.string.party_claim)
                    taskBinding.actionText.background = context.getDrawable(R.drawable.bg_20eab0_r5)
                    taskBinding.actionText.setTextColor(Color.parseColor("#FF32323A"))
                    taskBinding.ivRedDot.visibility = View.VISIBLE
                }
                else -> {
                    taskBinding.actionText.text = context.getString(R.string.party_go)
                    taskBinding.actionText.background = context.getDrawable(R.drawable.bg_fff33b_r5)
                    taskBinding.actionText.setTextColor(Color.parseColor("#FF32323A"))
                    taskBinding.ivRedDot.visibility = View.GONE
                }
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and not attached, because the dialog attaches the returned view
        // itself.
        val binding = inflater.inflate(R.layout.dialog_party_daily_tasks, null, false)
        val viewBinding = IconListBinding.bind(binding)
        this.binding = viewBinding
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.dailyTaskList) {
            hideLoading()
            // Emissions that arrive while taskAdapter is still null are skipped. The list is
            // copied and cut to its first five items: 8 tasks give subList(0, 5), 3 tasks give all
            // 3, and an empty list gives an empty list that clears the rows.
            taskAdapter?.let { adapter ->
                val dults = it.task_info_list.toMutableList()
                val size = it.task_info_list.size
                // Show at most the first five tasks
                adapter.setNewInstance(dults.subList(0, if (size > 5) 5 else size))
            }
        }

        // Every refreshState emission fetches the list again without calling showLoading, so no
        // indicator is shown during these refreshes.
        observe(viewModel.refreshState) {
            viewModel.getDailyTaskList()
        }

        observe(viewModel.errors) { err ->
            hideLoading()
            // An error with no message only hides the loading indicator.
            err.message?.let { ImageUrlUtils.showMessage(it, 0, 7) }
        }

        // Both spans run from 0 to the full length, so the underline and the colour cover every
        // character of the title.
        val texts = SpannableString(getString(R.string.party_more_tasks_))
        texts.setSpan(UnderlineSpan(), 0, texts.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        texts.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF00A179")),
            0,
            texts.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.title.text = texts
        binding.title.setOnClickListener {
            // Id 9 matches no explicit branch in navigate, so it takes the else path and opens
            // MainActivity with the "party" page extra.
            DailyTaskNavigator.navigate(requireActivity(), 9)
            dismissSafely()
        }

        binding.icon.setOnClickListener { dismissSafely() }

        // Init RecyclerView
        taskAdapter = TaskAdapter(R.layout.view_party_daily_task_item, null)
        binding.list.adapter = taskAdapter
        binding.list.layoutManager = LinearLayoutManager(context)

        // Start data loading
        showLoading()
        // Loading is shown before the fetch and hidden on each list emission or error.
        viewModel.getDailyTaskList()

        // position indexes the adapter's data, which holds only the trimmed rows. The row's
        // task_enum_value picks the destination, and navigation runs before dismissSafely while
        // requireActivity can still reach the host activity.
        taskAdapter?.setOnItemClickListener { _, _, position ->
            val item = taskAdapter?.data!![position]
            DailyTaskNavigator.navigate(requireActivity(), item.task_enum_value)
            dismissSafely()
        }
    }

    object DailyTaskNavigator {
        /**
         * Id 1 opens the sign-in dialog with an empty callback. Ids 2, 3 and 4 post
         * TabIndexHolder(1) and then start MainActivity with the "party" page. Ids 5 and 6 first
         * ask PartyChatManager for the current session; when a session exists, they open the
         * /party/room deep link with its room id, a branch-specific flag and fromParam
         * "daily_tasks".
         */
        fun navigate(activity: FragmentActivity, taskId: Int) {
            when (taskId) {
                1 -> {
                    DailyTaskSignInDialog.DialogLauncher.show(activity) { }
                }
                2, 3, 4 -> {
                    EventBus.getDefault().post(TabIndexHolder(1))
                    val intent = Intent(activity, MainActivity::class.java).apply {
                        putExtra("page", "party")
                    }
                    activity.startActivity(intent)
                }
                6 -> {
                    val session = PartyChatManager.getInstance().getSession()
                    if (session != null) {
                        // session.room?.id can be null when the session has no room, and it is put
                        // into the extras as it is.
                        DeepLinkBuilder.build("/party/room").putExtra("id", session.room?.id)
                            .putExtra("starLuckyRestaurant", true)
                            .putExtra("fromParam", "daily_tasks")
                            .start(null)
                    } else {
                        GlobalScope.launch {}
                    }
                }
                5 -> {
                    val session = PartyChatManager.getInstance().getSession()
                    if (session != null) {
                        DeepLinkBuilder.build("/party/room").putExtra("id", session.room?.id)
                            .putExtra("startInviteDialog", true)
                            .putExtra("fromParam", "daily_tasks")
                            .start(null)
                    } else {
                        // With no session, id 5 falls back to the same path as ids 2 to 4.
                        EventBus.getDefault().post(TabIndexHolder(1))
                        val intent = Intent(activity, MainActivity::class.java).apply {
                            putExtra("page", "party")
                        }
                        activity.startActivity(intent)
                    }
                }
                else -> {
                    // Unlike ids 2 to 4, this path posts no TabIndexHolder event before starting
                    // MainActivity.
                    val intent = Intent(activity, MainActivity::class.java).apply {
                        putExtra("page", "party")
                    }
                    activity.startActivity(intent)
                }
            }
        }
    }
}
