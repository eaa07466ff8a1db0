/*
 * Shows a non-draggable bottom sheet of party members who can receive a share, split into a
 * horizontal strip of real friends and a vertical refreshable list. onCreateView inflates the
 * layout and must set binding before onViewCreated uses it. onViewCreated stores the share
 * parameters in the view model, sets up the vertical list and starts the invite-list request for
 * the current room. It then observes three view model streams: inviteList fills both lists,
 * invitedMember redraws both of them and shows a success toast, and errors shows a toast and
 * closes the sheet.
 */
package app.click

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ImageUrlUtils
import app.dispatch2.ToastUtils
import app.ui2.observe
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.multiple.web.H5ShareParams
import com.sylabex.ofo.business.components.GenderView
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.entity.InviteList
import com.sylabex.party.entity.PartyMember
import app.base.ext.ScreenUtils as DensityUtils
import app.core2.TimeUtils
import app.party.PartyChatManager
import app.party.view.RoleBadgeHelper
import app.ui.binding.ScrollListBinding
import app.ui4.AppClickListener
import app.hilt6.HiltBottomSheetFragment as BaseShareFragment

class InviteFriendsFragment : BaseShareFragment() {

    /**
     * Assigned only on the success path of onCreateView; if a required view is missing, an
     * exception is thrown before it is set.
     */
    lateinit var binding: ScrollListBinding
    private val viewModel: WebShareViewModel by viewModels()
    /**
     * Set in onViewCreated; the invitedMember observer refreshes it.
     */
    lateinit var adapter: ShareMemberAdapter

    override fun isDraggable(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_invite_friends_web, null, false)
        // Holds the ID currently being looked up, so the error names the first missing view:
        // real_list if that lookup fails, refreshview if only the second one does.
        var missingId = R.id.real_list
        val realList: RecyclerView? = root.findViewById(R.id.real_list)
        if (realList != null) {
            missingId = R.id.refreshview
            val listView: OfoListView? = root.findViewById(R.id.refreshview)
            if (listView != null) {
                // The layout root is cast to NestedScrollView, so a layout with any other root
                // type fails here with a cast exception.
                binding = ScrollListBinding(root as NestedScrollView, realList, listView)
                return root
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "data" argument, or one of another type, falls back to a default
        // H5ShareParams; this is done before the request starts.
        viewModel.data = (arguments?.getSerializable("data") as? H5ShareParams) ?: H5ShareParams()
        adapter = ShareMemberAdapter(viewModel)
        binding.refreshview.getRecyclerView().setAdapter(adapter)
        binding.refreshview.getRecyclerView().setLayoutManager(LinearLayoutManager(requireContext()))
        binding.refreshview.resetRefreshState()
        binding.refreshview.setEmptyViewMarginTop(DensityUtils.toPx(60.0f))
        binding.refreshview.setEmptyViewResource(R.mipmap.list_empty_item_placeholder)
        binding.refreshview.setEmptyViewText(getString(R.string.party_no_people_here))
        // With no session or room, the request is still launched, using an empty room ID.
        val roomId = PartyChatManager.getInstance().session?.room?.id ?: ""
        PartyChatManager.getInstance()
        // The request and its result handler are both given the same view model whose streams are
        // observed below.
        viewModel.launchWithResult<InviteList>(
            InviteListCoroutine(viewModel, roomId, null),
            InviteListResultHandler(viewModel),
            null
        )
        observe(viewModel.inviteList) { invitePartyListData ->
            binding.refreshview.setDataList(invitePartyListData.friends, false, false)
            invitePartyListData.real_friends?.let { friends ->
                if (!friends.isEmpty()) {
                    val realFriendsAdapter = RealFriendsAdapter(viewModel)
                    realFriendsAdapter.setNewInstance(invitePartyListData.real_friends)
                    binding.realList.setAdapter(realFriendsAdapter)
                    binding.realList.setLayoutManager(LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false))
                }
            }
            // For example, null or zero real friends gives GONE, and one or more gives VISIBLE.
            binding.realList.setVisibility(
                if (invitePartyListData.real_friends == null || invitePartyListData.real_friends!!.isEmpty()
                    ) View.GONE else View.VISIBLE)
        }
        // Both lists are redrawn in full so that invite_time-based button states update; the strip
        // may have no RealFriendsAdapter yet, hence the safe cast.
        observe(viewModel.invitedMember) {
            adapter.notifyDataSetChanged()
            val realAdapter = binding.realList.getAdapter()
            (realAdapter as? RealFriendsAdapter)?.notifyDataSetChanged()
            ToastUtils.showMessage("Success Sharing", R.mipmap.toast_success_icon, 6)
        }
        // An error without a message shows no toast, but the sheet is closed in every case.
        observe(viewModel.errors) {
            it.message?.let { msg ->
                ToastUtils.showMessage(msg, 0, 7)
            }
            dismiss()
        }
    }

    /**
     * Binds each row of the vertical list: role badge, invite button state, framed avatar, name
     * and gender.
     */
    inner class ShareMemberAdapter(val viewModel: WebShareViewModel) :
        com.chad.library.adapter.base.BaseQuickAdapter<PartyMember, BaseViewHolder>(R.layout.view_party_web_share_item, null) {
        override fun convert(holder: BaseViewHolder, watchingMember: PartyMember) {
            val userInfo = watchingMember.user_info
            val ivl = holder.getView<ImageView>(R.id.join)
            RoleBadgeHelper.applyRoleBadge(holder.getView<TextView>(R.id.role), watchingMember.user_info.virtual_uid)
            ivl.visibility = View.VISIBLE
            // A recent invite keeps the button disabled
            if (watchingMember.invite_time + 3600 > TimeUtils.now()) {
                // Worked example: with invite_time 1000, at now 4000 the sum 4600 is greater, so
                // the button is disabled; at now 4600 it is no longer greater, so the button is
                // enabled again.
                ivl.isEnabled = false
                holder.setImageResource(R.id.join, R.mipmap.party_invite_wait_icon)
            } else {
                ivl.isEnabled = true
                holder.setImageResource(R.id.join, R.drawable.web_share_icon)
            }
            // The listener receives code 0, this adapter and the row's member.
            ivl.setOnClickListener(PartyClickListener(0, this@ShareMemberAdapter, watchingMember))
            val avatar = holder.getView<FrameAvatarView>(R.id.avatar)
            avatar.bindUser(userInfo, true)
            // Code 0 does nothing, so taps on the avatar and the name are consumed without effect;
            // both views share one listener instance.
            val appClickListener = ActionClickListener(0)
            avatar.setOnClickListener(appClickListener)
            holder.setText(com.appsflyer.R.id.title, userInfo.nicknameVirtualShow)
            holder.getView<TextView>(com.appsflyer.R.id.title).setOnClickListener(appClickListener)
            val generView = holder.getView<GenderView>(R.id.gender_view)
            generView.setGender(userInfo)
            // The level view may be absent from the row layout; when it is present, it is hidden.
            holder.getViewOrNull<View>(R.id.member_level_info)?.setVisibility(View.GONE)
        }
    }

    /**
     * Binds each item of the horizontal strip with the same invite-button timing rule, but loads
     * the avatar as a plain image and shows no role badge or gender.
     */
    inner class RealFriendsAdapter(val viewModel: WebShareViewModel) :
        com.chad.library.adapter.base.BaseQuickAdapter<PartyMember, BaseViewHolder>(R.layout.view_party_invite_real_item, null) {
        override fun convert(holder: BaseViewHolder, watchingMember: PartyMember) {
            val userInfo = watchingMember.user_info
            val ivl = holder.getView<ImageView>(R.id.join)
            ivl.visibility = View.VISIBLE
            // A recent invite keeps the button disabled
            if (watchingMember.invite_time + 3600 > TimeUtils.now()) {
                ivl.isEnabled = false
                holder.setImageResource(R.id.join, R.mipmap.party_invite_wait_icon)
            } else {
                ivl.isEnabled = true
                holder.setImageResource(R.id.join, R.drawable.web_share_icon)
            }
            // Unlike the vertical list, the strip's button uses AppClickListener with code 1, this
            // adapter and the member.
            ivl.setOnClickListener(AppClickListener(1, this@RealFriendsAdapter, watchingMember))
            val avatar = holder.getView<ImageView>(R.id.avatar)
            ImageUrlUtils.loadImage(avatar, userInfo.avatar)
            // A single PartyTitleHelpListener with code 0 is shared by the avatar and the name.
            val appClickListener = PartyTitleHelpListener(0)
            avatar.setOnClickListener(appClickListener)
            holder.setText(com.appsflyer.R.id.title, userInfo.nicknameVirtualShow)
            holder.getView<TextView>(com.appsflyer.R.id.title).setOnClickListener(appClickListener)
        }
    }
}
