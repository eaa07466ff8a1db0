/*
 * Shows an auto-scrolling list of the users handed over through pendingUsers, tracks progress as
 * it scrolls and closes itself once the top is reached. onCreate takes and clears the shared list
 * and jumps to the last item. It then posts a smooth scroll back to position zero, and only then
 * lets touches through. The scroll listener maps the first visible position to the progress bar
 * and schedules finish. The companion decides, from remote config and a stored flag, when the tip
 * dialog appears.
 */
package com.sylabex.ofo.business.home.batch

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.batch.BatchMemberAdapter
import app.ui.binding.ActivityBatchSendBinding
import com.sylabex.ofo.business.login.entity.UserInfo
import app.config3.AppConfigProvider
import app.config3.AsrConfig
import dagger.hilt.android.AndroidEntryPoint
import java.util.LinkedList
import app.util3.MmkvStore
import app.ui2.playPagFileDefault

@AndroidEntryPoint
class BatchSendActivity : Hilt_BatchSendActivity<ActivityBatchSendBinding>() {

    /**
     * Private copy of the hand-off list; its size, fixed in onCreate as totalCount, sets the
     * progress range.
     */
    private val users = LinkedList<UserInfo>()
    private lateinit var adapter: BatchMemberAdapter
    /**
     * Both start at -1; visibleItemCount is filled on the first scroll callback and then kept.
     */
    private var totalCount = -1
    private var visibleItemCount = -1
    private var touchEnabled = false
    /**
     * Main-looper handler that owns the delayed finish, so both the listener and onDestroy can
     * cancel it.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Touches are swallowed until the list has started scrolling on its own.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (touchEnabled) {
            super.dispatchTouchEvent(ev)
        } else {
            true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.topBg.playPagFileDefault("batch/batch_sending.pag")

        // Copy, then clear, so a later launch never sees these users again; pendingUsers must be
        // filled before this runs.
        users.addAll(pendingUsers)
        totalCount = users.size
        binding.progress.max = totalCount
        pendingUsers.clear()

        val listView = binding.listView
        listView.resetRefreshState()
        listView.updateLoadMoreState(false)

        val layoutManager = SpeedyLinearLayoutManager(this)
        val recyclerView = listView.recyclerView
        recyclerView.layoutManager = layoutManager
        adapter = BatchMemberAdapter()
        recyclerView.adapter = adapter
        // A new ArrayList is passed, so the adapter's data does not share the users list.
        listView.setDataList(ArrayList(users), false, false)

        val recyclerView1 = binding.listView.recyclerView
        recyclerView1.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The items visible at once are left out of the progress range.
                if (visibleItemCount <= 0) {
                    // Worked example: with 20 users, if the first callback shows positions 15 to
                    // 19, visibleItemCount is 4 and max becomes 16.
                    visibleItemCount = layoutManager.findLastVisibleItemPosition() -
                            layoutManager.findFirstVisibleItemPosition()
                    binding.progress.max = totalCount - visibleItemCount
                }
                val lastIndex = totalCount - 1
                // ii grows as the list moves up: with first visible 15 it is 4, giving progress 1;
                // at first visible 0 it is 19, giving progress 16, which equals max, so 100%.
                val ii = lastIndex - layoutManager.findFirstVisibleItemPosition()
                binding.progress.progress = ii + 1 - visibleItemCount

                val percent = binding.progress.progress * 1.0f / binding.progress.max
                val percentText = "${(percent * 100).toInt()}%"
                binding.progressText.text = percentText
                // The percentage label is hidden from 80% on and nothing here shows it again.
                if (percent >= 0.8) {
                    binding.progressText.isGone = true
                }
                if (ii == lastIndex) {
                    // onScrolled can fire several times while the top is in view, so any pending
                    // finish is dropped and only the latest one runs, one second later.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed(Runnable {
                        finish()
                    }, 1000)
                }
            }
        })
        // Jumping to the last item first makes the smooth scroll to zero pass every entry.
        recyclerView1.adapter!!.run {
            recyclerView1.scrollToPosition(itemCount - 1)
        }

        // Posted so the smooth scroll starts after the jump has been applied; touches open at the
        // same moment.
        recyclerView1.post {
            recyclerView1.smoothScrollToPosition(0)
            touchEnabled = true
        }

        // A tap outside the list, once touches open up, closes the screen early.
        binding.root.setOnClickListener(ofo.ui.click.MultiClickListener(this, 12))
        setSwipeBackEnable(false)
    }

    override fun onDestroy() {
        // Drops a pending finish so it cannot run after destroy.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityBatchSendBinding {
        return ActivityBatchSendBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Process-wide hand-off list: BatchResultHandler fills it and onCreate empties it.
         */
        val pendingUsers = ArrayList<UserInfo>()

        /**
         * True only when batch sending is enabled and the stored tip flag is already true.
         */
        fun shouldShowBatchSendTip(): Boolean {
            return AppConfigProvider.batchSetting.is_batch_send &&
                    MmkvStore.getBoolean("home_batch_send_tip", false)
        }

        fun showBatchSendTip(childFragmentManager: FragmentManager, slideTimes: Int) {
            // Shows the tip once: one home button must be batch_friend_request, batch sending
            // enabled, the flag unset, and slideTimes exactly equal to slide_times; with
            // slide_times 5, only a call passing 5 qualifies.
            if ((AsrConfig.getString("home_button_1", "") == "batch_friend_request"
                            || AsrConfig.getString("home_button_2", "") == "batch_friend_request")
                    && AppConfigProvider.batchSetting.is_batch_send
                    && !MmkvStore.getBoolean("home_batch_send_tip", false)
                    && slideTimes == AppConfigProvider.batchSetting.slide_times
            ) {
                BatchSendTipDialog()
                    .apply {
                        this.arguments = bundleOf("from_slide" to true)
                    }
                    .show(childFragmentManager, "")
                // Setting the flag makes every later call skip the dialog.
                MmkvStore.putBoolean("home_batch_send_tip", true)
            }
        }
    }
}
