/*
 * Lists the followers of the current party room's user who can be invited, in a paged list with an
 * invite button on each row. onViewCreated connects the adapter, sends first-page and load-more
 * requests to the view model using the session's room id, and shows the filtered results from
 * followListLiveData. Each invite result redraws every row and shows a success toast. The
 * observers are registered before the first page is requested at the end of onViewCreated, so the
 * first result is not missed.
 */
package party.dialog

import com.sylabex.ofo.business.components.OfoListView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.ui.ClickActionListener as ChatActionClickListener
import app.chat.ui.ClickActionListener
import app.core2.TimeUtils
import app.party.PartyChatManager
import app.party.view.LevelIconBinder
import app.party.view.RankBinder
import app.party.view.RoleBadgeHelper
import app.ui.binding.ContributeBinding
import app.ui.binding.FrameInfoBinding
import app.ui.binding.DialogPartyInviteFollowBinding as ListPageBinding
import app.ui2.observe
import app.ui2.showMessage
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.components.GenderView
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.entity.PartyFollowUser
import party.viewmodel.PartyFollowModel
import com.chad.library.adapter.base.BaseQuickAdapter

class PartyInviteFollowFragment : HiltSupportFragmentSeptenary() {
    lateinit var binding: ListPageBinding

    lateinit var adapter: FollowAdapter

    val viewModel: PartyFollowModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      // Inflating with no parent and attachToRoot false returns the bare layout, and binding is
      // set here so that onViewCreated can use it.
      return  inflater.inflate(R.layout.dialog_party_invite_follow_into_member, null, false).apply {
            binding = ListPageBinding.bind(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before the observers below, which use it when results arrive.
        adapter = FollowAdapter()
        binding.listView.recyclerView.apply {
            setLayoutManager(LinearLayoutManager(requireContext()))
            setAdapter(this@PartyInviteFollowFragment.adapter)
        }
        binding.listView.loadDataListener = object : OfoListView.OnLoadDataListener {
            override fun onLoadData(isLoadMore: Boolean) =
            viewModel.loadFollowList(PartyChatManager.getInstance().session?.room?.id.orEmpty(), isLoadMore)
        }
        observe(viewModel.followListLiveData) {
            if (it.error != null) {
                // Passing loadMore lets the list view end whichever refresh or load-more is
                // pending, and show the error message.
                binding.listView.finishLoad(it.error?.message, it.loadMore)
            } else {
                // If data is not a list, the safe cast gives null, which is handled as an empty
                // page.
                val followList = it.data as? List<PartyFollowUser>
                // Keep only followers who are outside the member group and pass the session check
                val inviteCandidates = (followList ?: emptyList()).mapNotNull { user ->
                    val groupMedalInfo = user.user_info.group_medal_info
                    // A user is dropped when medal info is missing, when already in the group, or
                    // when isHost is true or null. The `!= false` test means a missing session
                    // also drops every user.
                    if (groupMedalInfo == null || groupMedalInfo.in_group || PartyChatManager.getInstance().session?.isHost(user.user_info.virtual_uid) != false) {
                        null
                    } else user
                }
                // loadMore tells the list view whether to append or replace, and hasMore controls
                // whether further paging is offered.
                binding.listView.setDataList(inviteCandidates, it.loadMore, it.hasMore)
            }
        }
        observe(viewModel.inviteLiveData) {
            // Rebinds every row so that each invite button is redrawn from its item's current
            // invite_time.
            adapter.notifyDataSetChanged()
            getString(R.string.room_invitation_sent).showMessage(R.mipmap.toast_success_icon)
        }
        // The first page is requested with isLoadMore false.
        viewModel.loadFollowList(PartyChatManager.getInstance().session?.room?.id ?: "", false)
    }

    inner class FollowAdapter() : BaseQuickAdapter<PartyFollowUser, BaseViewHolder>(R.layout.view_party_follow_item, null) {
        override fun convert(holder: BaseViewHolder, item: PartyFollowUser) {
            holder.run {
                getView<FrameAvatarView>(R.id.avatar).apply {
                    bindUser(item.user_info, true)
                    setOnClickListener(ChatActionClickListener(11, this, item.user_info))
                }
                getView<GenderView>(R.id.gender_view).setGender(item.user_info)
                RoleBadgeHelper.applyRoleBadge(getView(R.id.role), item.user_info.virtual_uid)
                val rankBinding = ContributeBinding.bind(getView(R.id.merge_layout))
                RankBinder.bindRankItem(rankBinding, item.user_info.local_rank_info)
                LevelIconBinder.bindLevelIcon(getView(R.id.level_icon), item.user_info)

                setText(R.id.title, item.user_info.nickname)
                val binding = FrameInfoBinding.bind(itemView)
                // `!= false` hides the container both when online_status is null and when it is
                // empty.
                binding.flActiveDay.setVisibility(if (item.user_info.online_status?.isEmpty() != false) View.GONE else View.VISIBLE)
                binding.activeDay.setText(item.user_info.online_status)
                getViewOrNull<ImageView>(R.id.iv_action)?.apply {
                    visibility = View.VISIBLE
                    // An invitation can be sent again one hour after the previous one
                    if (item.invite_time + 60 * 60 > TimeUtils.currentSeconds()) {
                        isEnabled = false
                        setImageResource(R.mipmap.party_invite_wait_icon)
                        background = context.getDrawable(R.drawable.bg_4d4f5d_r6)
                    } else {
                        isEnabled = true
                        background = context.getDrawable(R.drawable.bg_14da9f_r6)
                        setImageResource(R.mipmap.party_invite_friend_ic_black)
                    }
                    // The listener is set in both states, but a disabled view does not deliver
                    // clicks, so it only fires once the cooldown has passed.
                    setOnClickListener(ClickActionListener(8, this@PartyInviteFollowFragment, item))
                }
            }
        }
    }
}
