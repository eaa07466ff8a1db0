/*
 * Binds one UserInfo per row of a candidate list. The row's selected state comes from
 * selectedUids, the mic icon from the current party session's on-mic check, and the nickname's
 * left icon from whether that session marks the user as host or admin. Selection lives only in
 * selectedUids, so callers must refresh rows after changing it.
 */
package app.vote

import android.view.View
import app.party.PartyChatManager
import app.party.PartySession as PartyMember
import app.ui.binding.ItemVoteCandidateBinding
import app.ui2.loadImageSimple
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.chad.library.adapter.base.BaseQuickAdapter

class VoteCandidateAdapter :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.view_vote_choose_candidates, null) {
    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        // Matches on virtual_uid, so two items sharing a uid show the same selection.
        val isSelected: Boolean = selectedUids.contains(item.virtual_uid)

        val binding: ItemVoteCandidateBinding = ItemVoteCandidateBinding.bind(holder.itemView)
        binding.root.setSelected(isSelected)
        binding.ivAvatar.loadImageSimple(item.avatar)
        val name: String? = item.nickname
        binding.tvNickname.setText(name)
        binding.ivMic.setVisibility(if (isSpeaking(item.virtual_uid)) View.VISIBLE else View.GONE)

        // 获取当前房间会话，判断当前渲染的用户是否为主麦或者房管
        val member: PartyMember? = PartyChatManager.getInstance().session
        // With no session, the nickname's drawables are left as they are.
        if (member != null) {
            // Host is checked first, so a user who is both host and admin gets the host icon.
            if (member.isHost(item.virtual_uid)) {
                // 设置昵称左侧图标
                binding.tvNickname.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_party_vote_owner_host, 0, 0, 0
                )
            } else if (member.isAdmin(item.virtual_uid)) {
                binding.tvNickname.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_party_vote_owner_admin, 0, 0, 0
                )
            } else {
                // 其他普通用户，清除图标
                binding.tvNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    /**
     * Virtual uids of selected candidates; the adapter reads this list but never changes it.
     */
    @JvmField
    val selectedUids: java.util.ArrayList<String> = java.util.ArrayList<String>()

    companion object {
        @JvmStatic
        fun isSpeaking(user: String?): Boolean {
            val party: PartyChatManager = PartyChatManager.getInstance()
            val room: PartyMember? = party.session
            // False when no session exists, which hides the mic icon.
            return room != null && room.isOnMic(user)
        }
    }
}
