/*
 * Shows a paged list of the current party room's followers. onViewCreated attaches the adapter,
 * registers a load listener that asks the view model for a fresh or next page using the session's
 * room id, observes the view model's result to either end loading with an error message or pass
 * the page to the list, and then starts the first load. The adapter fills each row from the item's
 * user info: avatar, gender, role badge, rank, group badge, level and wealth icons, nickname and
 * online status.
 */
package party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.observe
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.components.GenderView
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.entity.PartyFollowUser
import com.sylabex.party.view.LevelIconView
import app.party.PartyChatManager
import app.party.view.LevelIconBinder
import app.party.view.MemberGroupBinder
import app.party.view.RankBinder
import app.party.view.RoleBadgeHelper
import app.ui.binding.DialogPartyFollowMembersBinding
import app.ui.binding.FrameInfoBinding
import app.ui.binding.ContributeBinding as MergeBinding
import party.viewmodel.PartyFollowModel

class PartyFollowMembersFragment : HiltSupportFragmentQuaternary() {
    /**
     * Scoped to this fragment, so the follow list state lives as long as the fragment does.
     */
    val viewModel: PartyFollowModel by viewModels()

    private lateinit var binding: DialogPartyFollowMembersBinding

    private lateinit var adapter: FollowMembersAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root becomes the fragment's view.
        binding = DialogPartyFollowMembersBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts with no data; rows arrive only through setDataList in the observer below.
        adapter = FollowMembersAdapter(R.layout.view_party_follow_item, null)
        binding.listView.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.recyclerView.adapter = adapter

        // Runs for both refresh and paging; the room id is read from the session on every call, so
        // a later room change is picked up.
        binding.listView.loadDataListener = object : OfoListView.OnLoadDataListener{
            override fun onLoadData(isLoadMore: Boolean) {
                val session = PartyChatManager.getInstance().session
                val roomId = session?.room?.id
                // With no session or room, an empty id is still sent rather than skipping the
                // load.
                viewModel.loadFollowList(roomId ?: "", isLoadMore)
            }

        }
        // An error takes priority over data; passing loadMore lets the list tell a failed refresh
        // apart from a failed next page.
        observe(viewModel.followListLiveData){
            if(it.error != null) {
                binding.listView.finishLoad(it.error?.message, it.loadMore)
            } else {
                binding.listView.setDataList(it.data, it.loadMore, it.hasMore)
            }
        }
        val session = PartyChatManager.getInstance().session
        val roomId = session?.room?.id
        // The first load is a refresh (isLoadMore false), issued after the observer is registered.
        viewModel.loadFollowList(roomId ?: "", false)
    }

    inner class FollowMembersAdapter(layoutResId: Int, data: MutableList<PartyFollowUser>?) :
        BaseQuickAdapter<PartyFollowUser, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, userMember: PartyFollowUser) {
            // This local shadows the fragment's binding field, so binding inside convert always
            // means the row's FrameInfoBinding.
            val binding = FrameInfoBinding.bind(holder.itemView)

            holder.getView<FrameAvatarView>(R.id.avatar)
                .run {
                    bindUser(userMember.user_info, true)
                    // The click posts the avatar view and this row's user info as an event.
                    setOnClickListener {
                        PartyEvents.OpenPersonalCard(
                            this, userMember.user_info
                        ).postEvent()
                    }
                }

            holder.getView<GenderView>(R.id.gender_view)
                .run {
                    setGender(userMember.user_info)
                }

            holder.getView<TextView>(R.id.role)
                .run {
                    RoleBadgeHelper.applyRoleBadge(this, userMember.user_info.virtual_uid)
                }

            // The merge layout is a child view of the row and gets its own binding; the group
            // badge still uses the row binding's memberLevelInfo.
            MergeBinding.bind(holder.getView(R.id.merge_layout))
                .run {
                    RankBinder.bindRankItem(this, userMember.user_info.local_rank_info)
                    MemberGroupBinder.bindGroupBadgeDefaults(
                        binding.memberLevelInfo, userMember.user_info,
                        lvImageSize = 24f, groupImageSize = 7f,
                        posSrc = "party_followers_user_medal"
                    )
                }

            LevelIconBinder.bindLevelIcon(holder.getView<LevelIconView>(R.id.level_icon), userMember.user_info)
            binding.wealthIcon.updateLevel(userMember.user_info, true)

            holder.setText(R.id.title, userMember.user_info.nickname)
            // Visibility and text change together here, and the title is asked to lay out again so
            // it adjusts to the active-day frame appearing or disappearing.
            binding.run {
                // The active-day frame is only shown when an online status is present
                flActiveDay.isVisible = !userMember.user_info.online_status.isNullOrEmpty()
                activeDay.text = userMember.user_info.online_status
                title.requestLayout()
            }

        }
    }
}
