/*
 * Binds banned party members into rows and reports un-ban clicks. convert fills each row's badge,
 * gender, avatar, level and name views from a UserInfo and hands the un-ban button to
 * ClickDispatcher. The companion's reportRelieveClick builds and tracks the analytics event, and
 * ConfirmListener calls it for the confirm dialog's buttons.
 */
package app.hilt

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.components.GenderView
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.view.LevelIconView
import com.sylabex.party.view.WealthLevelIconView

import app.party.PartySession
import app.party.view.RoleBadgeHelper
import app.recharge.ClickDispatcher
import party.viewmodel.PartyMemberSelectionViewModel
import unnamed.newFromStrings

class PartyBanListAdapter(val viewModel: PartyMemberSelectionViewModel, val partySession: PartySession) :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.party_ban_list_item, null as MutableList<Any?>?) {
    override fun convert(holder: BaseViewHolder, item: Any?) {
        // Each item must be a non-null UserInfo; anything else fails at the cast or at the !!.
        val userInfo = item as UserInfo?
        RoleBadgeHelper.applyRoleBadge(holder.getView<TextView>(R.id.role), userInfo!!.virtual_uid)
        (holder.getView<View>(R.id.gender_view) as GenderView).setGender(userInfo)
        (holder.getView<View>(R.id.avatar_layout) as FrameAvatarView).bindUser(userInfo, true)
        (holder.getView<View>(R.id.level_icon) as LevelIconView).setData(userInfo)
        (holder.getView<View>(R.id.wealth_icon) as WealthLevelIconView).updateLevel(userInfo, true)
        holder.setText(R.id.title, userInfo.getNicknameVirtualShow())
        holder.getView<View>(R.id.un_ban).setOnClickListener(ClickDispatcher(14, this, userInfo))
    }

    /** reportRelieveClick in the call form the un-ban button's handler uses. */
    fun trackClick(pageName: String, type: String?) = reportRelieveClick(pageName, type)

    companion object {
        fun reportRelieveClick(pageName: String, type: String?) {
            val gaEvent = newFromStrings(
                "click",
                "page_name",
                pageName,
                "page_element",
                "relieve"
            ).also { it.putString("campaign", "party") }
            // The type key is added only when it is given. For example,
            // reportRelieveClick("comfirm_page", "cancel") tracks the strings click, page_name,
            // comfirm_page, page_element and relieve, plus campaign=party and type=cancel.
            if (type != null) {
                gaEvent.putString("type", type)
            }
            gaEvent.track2()
        }
    }
}
