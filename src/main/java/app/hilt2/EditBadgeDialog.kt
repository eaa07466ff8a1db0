/*
 * Shows a non-draggable dialog that lists party badges, lets the user pick some in a numbered
 * order, and submits the picks. onViewCreated attaches observers for the view model's
 * targetBadges, unblockResult and errors, then asks the view model to load the badges. Each
 * targetBadges emission preselects worn badges and fills the list. Taps change selectedPartyIds,
 * which BadgeAdapter reads on every bind. Confirm sends the ids to updateBadges, and an
 * unblockResult emission ends the flow with a toast, a listener callback and dismissal.
 */
package app.hilt2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.party.view.MemberGroupBinder
import app.ui.binding.ConstraintListBinding
import app.ui.binding.PartyEditBadgeItemBinding
import app.ui2.observe
import app.ui2.toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.MemberGroupInfo
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.MemberBadgeInfo
import party.viewmodel.PartyUserDetailModel

class EditBadgeDialog : BaseHiltFragmentThird() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    val viewModel by viewModels<PartyUserDetailModel>()
    val adapter by lazy { BadgeAdapter() }
    /**
     * Party ids of the chosen badges, kept in the order they were chosen; the adapter reads it on
     * every bind to number the rows, and confirm sends it in that order.
     */
    val selectedPartyIds = ArrayList<String>()

    lateinit var binding: ConstraintListBinding

    var listener: OnChangeSucceededListener? = null

    override fun isDraggable(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConstraintListBinding.inflate(inflater, null, false)

        return binding.root
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        androidx.exifinterface.media.TrackingHelpers.trackPageEvent("impr", "homepage", "edit_badge", "party")

        observe(viewModel.targetBadges) {
            // Badges already worn among the first three start out selected.
            it.take(3).forEach { info ->
                if (info.is_wearing() && !selectedPartyIds.contains(info.party_id)) {
                    selectedPartyIds.add(info.party_id)
                }
            }
            binding.listBadge.setDataList(it, false, false)
            // The footer is added only for a non-empty list; an empty list keeps none, so only the
            // empty view shows.
            adapter.removeAllFooterView()
            if (it.isNotEmpty()) {
                val bottom = layoutInflater.inflate(R.layout.view_party_edit_badge_list_bottom, null, false) as ConstraintLayout
                adapter.addFooterView(bottom)
            }
        }

        // Each emission toasts, tells the listener, and then closes the dialog;
        // dismissAllowingStateLoss does not throw if the fragment's state has already been saved.
        observe(viewModel.unblockResult) {
            toast("Changed successfully", R.mipmap.toast_success_icon)
            listener?.onChangeSucceeded()
            dismissAllowingStateLoss()
        }

        observe(viewModel.errors) {
            it.message?.let { message ->
                toast(message)
            }
        }

        // The first lambda fetches the badge list and the second hands the result to
        // onBadgesLoaded.
        viewModel.request({ viewModel.fetchBadgeList() }, { badges -> viewModel.onBadgesLoaded(badges) }, null)

        binding.listBadge.recyclerView.adapter = adapter
        binding.listBadge.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.listBadge.updateLoadMoreState(false)
        binding.listBadge.resetRefreshState()
        binding.listBadge.setEmptyViewResource(R.mipmap.list_empy_item_placeholder_white)
        binding.listBadge.setEmptyViewText("No result found")

        // Tapping toggles the id: remove returns false when the id was not selected, so it is then
        // appended at the end. For example, pick A then B and B shows 2; unpick A and B becomes 1,
        // so every row is rebound, not only the tapped one.
        adapter.setOnItemClickListener { _, _, position ->
            val partyId = adapter.getItem(position).party_id
            if (!selectedPartyIds.remove(partyId)) {
                selectedPartyIds.add(partyId)
            }
            adapter.notifyDataSetChanged()
        }

        binding.tvConfirm.setOnClickListener {
            // The ids go in selection order, and no limit on their count is checked here.
            viewModel.updateBadges(selectedPartyIds)
        }
    }

    inner class BadgeAdapter : BaseQuickAdapter<MemberBadgeInfo, BaseViewHolder>(R.layout.party_edit_badge_item) {
        override fun convert(holder: BaseViewHolder, item: MemberBadgeInfo) {
            val itemViewBinding = PartyEditBadgeItemBinding.bind(holder.itemView)
            val isSelected = selectedPartyIds.contains(item.party_id)

            // Host badges never show as inactive, and a null or empty group name falls back to
            // "Group".
            val groupInfo = MemberGroupInfo(
                item.group_total_first,
                item.group_weekly_first,
                if (item.is_host()) {
                    false
                } else {
                    item.inactive
                },
                item.level,
                item.in_group,
                if (item.member_group_name.isNullOrEmpty()) {
                    "Group"
                } else {
                    item.member_group_name
                }
            )
            MemberGroupBinder.applyBadgeStyle(
                itemViewBinding.memberInfo,
                groupInfo,
                item.is_host(),
                30.0f,
                12.0f,
                true,
                false,
                12.0f
            )

            val host = item.party_info.host
            val userInfo = UserInfo()
            // Missing host ids and a missing frame become empty strings, while the avatar is
            // passed on as given.
            userInfo.user_id = host.user_id ?: ""
            userInfo.virtual_uid = host.virtual_uid ?: ""
            userInfo.avatar = host.avatar
            userInfo.frame = host.frame ?: ""
            itemViewBinding.avatar.bindUser(userInfo, true)

            // Only the exact value "girl" counts as female; any other value, or null, is shown as
            // not female.
            val isFemale = item.party_info.host.gender == "girl"
            val age = item.party_info.host.age
            itemViewBinding.genderView.root.setAgeAndGender(age, isFemale)
            itemViewBinding.ivUnselect.visibility = if (isSelected) View.GONE else View.VISIBLE
            itemViewBinding.tvSelected.visibility = if (isSelected) View.VISIBLE else View.GONE
            if (itemViewBinding.tvSelected.visibility == View.VISIBLE) {
                // The number shown is the row's 1-based position in selectedPartyIds, so the third
                // pick shows 3.
                itemViewBinding.tvSelected.text = (selectedPartyIds.indexOf(item.party_id) + 1).toString()
            }
            itemViewBinding.tvTitle.text = item.party_info.name
            itemViewBinding.tvRule.text = item.party_info.party_rule.trim()
            itemViewBinding.clPartyInfo.isSelected = isSelected
        }
    }

    /**
     * Set through listener by the code that opens the dialog, and called once unblockResult emits,
     * just before the dialog closes.
     */
    interface OnChangeSucceededListener {
        fun onChangeSucceeded()
    }
}
