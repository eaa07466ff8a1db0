/*
 * Shows the current party room's host and admins as a paged member list. When the view is created,
 * the host's virtual uid and the admin uids are split into chunks, and loadPage asks the view
 * model for the members of one chunk. AdminLoadMoreListener calls back into loadPage whenever the
 * list refreshes or wants more rows. Results arrive through the view model's membersResult and are
 * pushed into the list view, whose adapter draws each member row. The chunks must be built before
 * the first loadPage call, because an empty chunk list makes every load do nothing.
 */
package app.hilt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.ui.ClickListener as ChatActionClickListener
import app.chat.ui.ClickActionListener
import app.party.PartyChatManager
import app.party.view.LevelIconBinder
import app.party.view.MemberGroupBinder
import app.party.view.RankBinder
import app.party.view.RoleBadgeHelper
import app.ui.binding.ContributeBinding
import app.ui.binding.FrameInfoBinding
import app.ui.binding.SimpleListBinding
import app.ui2.observe
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.components.GenderView
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.view.LevelIconView
import app.util.ListPartitioner
import party.viewmodel.PartyMemberSelectionViewModel
import com.chad.library.adapter.base.BaseQuickAdapter

class PartyAdminMembersFragment : HiltFragmentBaseTwo() {

    private val viewModel: PartyMemberSelectionViewModel by viewModels()
    private lateinit var binding: SimpleListBinding
    var partyId: String? = null
    /**
     * Uid chunks indexed by page number; this stays empty when there is no party session, so
     * loadPage then returns without requesting anything.
     */
    private var uidPartitions: List<List<String>> = ArrayList()

    // ==================== Lifecycle ====================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout is inflated without a parent. Both list_view and title must exist, or a
        // NullPointerException naming the missing id is thrown; title is only checked for presence
        // and is not kept in the binding.
        return inflater.inflate(R.layout.dialog_party_admin_members, null, false).let { view ->
            view.findViewById<OfoListView>(R.id.list_view)?.let { listView ->
                view.findViewById<TextView>(R.id.title)?.let {
                    SimpleListBinding(view as LinearLayout, listView)
                } ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.title)}")
            } ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.list_view)}")
        }.also { binding = it }.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val session = PartyChatManager.getInstance().session
        // An absent session leaves partyId as an empty string rather than null, which the non-null
        // assertion in loadPage depends on.
        partyId = session?.room?.id ?: ""

        // The adapter and the load listener are attached only while the fragment has an activity.
        if (activity != null) {
            val recyclerView = binding.list.recyclerView
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = PartyMemberAdapter(R.layout.view_party_follow_item, null)
            binding.list.resetRefreshState()
            binding.list.loadDataListener = AdminLoadMoreListener(this)
        }

        // Host and admin uids are requested in batches of 120
        PartyChatManager.getInstance().session?.let { currentSession ->
            val uids = ArrayList<String>().apply {
                add(currentSession.room.host.virtual_uid)
                addAll(currentSession.room.admins)
            }
            uidPartitions = ListPartitioner.partition(120, uids)
        }

        observe(viewLifecycleOwner, viewModel.membersResult) { result ->
            binding.list.setDataList(result.data, result.loadMore, result.hasMore)
        }
        // This runs after uidPartitions has been filled, so the first chunk can be requested.
        loadPage(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A refresh always requests chunk 0 and a load-more always requests chunk 1, so at most the
     * first two chunks are ever fetched. For example, a host plus 150 admins gives 151 uids in
     * chunks of 120 and 31: a refresh loads the 120 and a load-more loads the 31. A host plus 10
     * admins gives one chunk, so a load-more returns at once.
     */
    fun loadPage(isNewPage: Boolean) {
        val pageIndex = if (isNewPage) 1 else 0
        if (pageIndex >= uidPartitions.size) return

        val uids = uidPartitions[pageIndex]
        val params = hashMapOf("uids" to uids, "party_id" to partyId)
        // The full chunk list is passed along with the selected chunk and the flag, so the view
        // model receives every chunk, not just the page being requested.
        viewModel.inviteUsers(
            partyId!!,
            uids,
            uidPartitions,
            isNewPage
        )
    }

    // ==================== Inner class: Adapter ====================

    inner class PartyMemberAdapter(layoutResId: Int, data: MutableList<PartyMember>?) :
        BaseQuickAdapter<PartyMember, BaseViewHolder>(layoutResId, data) {

        /**
         * Binds one row from the member's user_info. The avatar and the title get separate click
         * listeners: inside apply, the avatar's listener receives the avatar view itself, while
         * the title's listener receives this adapter.
         */
        override fun convert(holder: BaseViewHolder, userMember: PartyMember) {
            val itemBinding = FrameInfoBinding.bind(holder.itemView)

            holder.getView<FrameAvatarView>(R.id.avatar).apply {
                this.bindUser(userMember.user_info, true)
                setOnClickListener(ChatActionClickListener(12, this, userMember))
            }

            holder.getView<GenderView>(R.id.gender_view).setGender(userMember.user_info)
            RoleBadgeHelper.applyRoleBadge(
                holder.getView<TextView>(R.id.role),
                userMember.user_info.virtual_uid
            )

            val contributeBinding = ContributeBinding.bind(
                holder.getView(R.id.merge_layout)
            )
            RankBinder.bindRankItem(contributeBinding, userMember.user_info.local_rank_info)

            MemberGroupBinder.bindGroupBadgeDefaults(
                itemBinding.memberLevelInfo,
                userMember.user_info,
                24.0f,
                7.0f
            )

            LevelIconBinder.bindLevelIcon(
                holder.getView<LevelIconView>(R.id.level_icon),
                userMember.user_info
            )

            itemBinding.wealthIcon.apply {
                updateLevel(userMember.user_info, true)
            }

            holder.setText(R.id.title, userMember.user_info.nickname)
            holder.getView<View>(R.id.title).setOnClickListener(
                ClickActionListener(10, this, userMember)
            )

            // Binds the same item view a second time. The active-day frame is hidden when
            // online_status is null or empty, but the text is set in either case.
            FrameInfoBinding.bind(holder.itemView).apply {
                val status = userMember.user_info.online_status
                if (status.isNullOrEmpty()) {
                    flActiveDay.visibility = View.GONE
                } else {
                    flActiveDay.visibility = View.VISIBLE
                }
                activeDay.text = userMember.user_info.online_status
            }
        }
    }

    companion object {
        const val defaultPage = 0
    }
}
