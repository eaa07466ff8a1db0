package app.dispatch2

import android.view.View
import android.widget.TextView
import app.party.PartyListFragment
import app.party.avatar.PartyEmojiAnimDialog
import app.util3.PermissionRequestDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.app.R
import party.vote.PartyVoteForDialog
import sydatix.PartyMatchPurchaseDialog

/**
 * One listener for several callers; kind picks the branch and target must be the class that branch casts to.
 * 14: the location permission result of PartyListFragment. 17: the tab titles of PartyEmojiAnimDialog.
 * 18: a package tapped in PartyMatchPurchaseDialog. 19: a candidate tapped in PartyVoteForDialog after voting.
 */
class CallbackDispatcher(val target: Any, val kind: Int) : PermissionRequestDialog.ResultCallback2,
    TabLayoutMediator.TabConfigurationStrategy, OnItemClickListener {

    /** 0 means all granted; on a denial the list loads without a location. */
    override fun onResult(i: Int) {
        val fragment = target as PartyListFragment
        if (i == 0) {
            fragment.showPartyList()
        } else {
            fragment.loadTab(fragment.tabName, loadOwn = false)
            fragment.binding.list.visibility = View.VISIBLE
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        target as PartyEmojiAnimDialog
        // The pages are original, v_club and pay, as in EmojiPagerAdapter.
        val title = when (position) {
            0 -> R.string.party_emoji_tab_original
            1 -> R.string.party_emoji_tab_v_club
            else -> R.string.party_emoji_tab_pay
        }
        tab.setCustomView(R.layout.party_emoji_tab_view)
        tab.customView?.findViewById<TextView>(R.id.tv_title)?.setText(title)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (kind == 18) {
            val dialog = target as PartyMatchPurchaseDialog
            val packageAdapter = dialog.adapter ?: return
            packageAdapter.selectedPosition = position
            packageAdapter.notifyDataSetChanged()
        } else {
            // After voting the candidates can't be picked; a closed vote closes the dialog.
            (target as PartyVoteForDialog).dismissIfClosed()
        }
    }
}
