package app.callbacks

import android.view.View
import android.widget.TextView
import analytics.GAEvent
import app.listeners.Callback
import app.party.dailytask.ClaimTaskResultHandler
import app.party.dailytask.claimTask
import app.party.fragment.RedPacketFragment
import app.party.view.VisibilityListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.app.R
import com.sylabex.ofo.network.IResult
import com.sylabex.party.dailytask.DailyTaskDialog
import com.sylabex.party.dailytask.PartyDailyTaskListActivity
import com.sylabex.party.entity.DailyTaskItemInfo
import com.sylabex.party.findmyone.FindMyOneHomeActivity
import com.sylabex.party.findmyone.RecommendInfo
import com.sylabex.third.voice.VoiceCallManager
import party.music.dialog.MusicListDialog

/**
 * One callback for several callers; kind picks the branch and target must be the class that branch casts to.
 * 20: a task row tapped in PartyDailyTaskListActivity. 21: a recommended user's card shown in
 * FindMyOneHomeActivity. 24: the tab titles of MusicListDialog. 26: a receiver group tapped in
 * RedPacketFragment. 28: a VoiceCallManager room's join error or the other side going offline.
 */
class MultiCallback(val target: Any, val kind: Int) : OnItemClickListener, VisibilityListener,
    TabLayoutMediator.TabConfigurationStrategy, Callback {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (kind == 20) {
            val activity = target as PartyDailyTaskListActivity
            val item = adapter.data[position] as DailyTaskItemInfo
            when (item.claim_status) {
                // 1 shows the claim action: the reward is claimed and the list and balance reload.
                1 -> {
                    val viewModel = activity.viewModel
                    @Suppress("UNCHECKED_CAST")
                    viewModel.launchWithResult<Any>(
                        { viewModel.claimTask(item.task_enum_value) as IResult<Any> },
                        ClaimTaskResultHandler(viewModel),
                        null
                    )
                }
                // 2 is already claimed.
                2 -> {}
                // Any other status shows the go action, which leads to where the task is done.
                else -> DailyTaskDialog.DailyTaskNavigator.navigate(activity, item.task_enum_value)
            }
        } else {
            val fragment = target as RedPacketFragment
            val toAdapter = fragment.targetAdapter ?: return
            // Tapping the selected group does nothing.
            if (toAdapter.selectedPosition != position) {
                toAdapter.selectedPosition = position
                toAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onItemViewVisible(flag: Boolean, position: Int) {
        val adapter = target as FindMyOneHomeActivity.RecommendAdapter
        val info = adapter.data[position] as RecommendInfo
        // hasImpressionTrack is set before tracking, so each user logs at most one impression.
        if (flag && !info.hasImpressionTrack) {
            info.hasImpressionTrack = true
            val event = GAEvent("impr")
            event.setPageName("find_my_one")
            event.setPageElement("user_card")
            event.setCampaign("party")
            event.putString("other_user_id", info.real_info.user_id)
            event.putInt(position, "index")
            event.track()
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val dialog = target as MusicListDialog
        // Must agree with MusicPagerAdapter: with the flag set the pages are playlist and local,
        // otherwise cloud, playlist and local.
        val titles = if (app.config3.ConfigCache.getBoolean("disable_im_voice_call_new", false)) {
            intArrayOf(R.string.party_music_tab_playlist, R.string.party_music_tab_local)
        } else {
            intArrayOf(R.string.party_music_tab_cloud, R.string.party_music_tab_playlist, R.string.party_music_tab_local)
        }
        tab.setCustomView(R.layout.party_music_tab_view)
        val title = tab.customView?.findViewById<TextView>(R.id.tv_title)
        title?.setText(titles[minOf(position, titles.size - 1)])
        MusicListDialog.styleTab(dialog, tab, false)
    }

    override fun call() {
        val manager = target as VoiceCallManager
        // The error comes from the voice engine's thread; the call ends on the main thread.
        manager.handler.post { manager.endCall() }
    }
}
