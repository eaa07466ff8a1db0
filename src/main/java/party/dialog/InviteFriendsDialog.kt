/*
 * Shows a list of people who can be invited to the current party and sends invitations from it.
 * The list is a fragment that builds its own view binding by checking each required child view. On
 * creation it asks PartyInviteViewModel for the invite list of the active session's room and
 * observes three streams. The inviteList stream fills the vertical watching list and a horizontal
 * list of real friends. The partyMember stream redraws both lists and shows a success toast, and
 * the errors stream shows the message and dismisses. Two BaseQuickAdapter subclasses render
 * PartyMember rows, enabling or disabling each invite button by comparing invite_time with server
 * time.
 */
package party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.click.ActionClickListener
import app.click.PartyClickListener
import app.click.PartyTitleHelpListener
import app.core2.TimeUtils
import app.party.PartyChatManager
import app.party.view.RoleBadgeHelper
import app.ui.binding.NestedScrollListBinding
import app.ui2.loadImage
import app.ui2.observe
import app.ui2.showMessage
import app.ui4.AppClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.components.GenderView
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.entity.PartyMember
import party.viewmodel.InviteListCoroutine
import party.viewmodel.InviteListObserver
import party.viewmodel.PartyInviteViewModel
import app.base.ext.ScreenUtils as DensityUtils

class InviteFriendsDialog : HiltSupportFragmentSenary() {
    private val viewModelLazy by viewModels<PartyInviteViewModel>()

    private lateinit var watchingAdapter: PartyWatchingAdapter
    override fun isDraggable(): Boolean {
        return false
    }

    private lateinit var binding: NestedScrollListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent, so its root gets no parent layout params here.
        val view = inflater.inflate(R.layout.dialog_invite_friends, null, false)

        // The variable i always holds the ID being checked, so the exception below names the first
        // missing view. For example, if real_list exists but refreshview does not, the message
        // reports refreshview.
        var i = R.id.real_list
        val realListView = ViewBindings.findChildViewById<RecyclerView>(view, i)
        if (realListView != null) {
            i = R.id.refreshview
            val refreshViewView = ViewBindings.findChildViewById<OfoListView>(view, i)
            if (refreshViewView != null) {
                return NestedScrollListBinding(
                    view as NestedScrollView,
                    realListView,
                    refreshViewView
                ).also {
                    binding = it
                }.root
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i)}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created before the observers below, which call notifyDataSetChanged on
        // it.
        watchingAdapter = PartyWatchingAdapter(viewModelLazy)
        binding.refreshview.recyclerView.adapter = watchingAdapter
        binding.refreshview.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.refreshview.initList()
        binding.refreshview.setEmptyViewMarginTop(DensityUtils.dpToPx(60f))
        binding.refreshview.setEmptyViewResource(R.mipmap.list_empty_item_placeholder)
        binding.refreshview.setEmptyViewText(getString(R.string.party_no_people_here))

        // With no active session, an empty party ID is sent in the request.
        val partyId = PartyChatManager.getInstance().session?.room?.id ?: ""
        viewModelLazy.request(
            InviteListCoroutine(viewModelLazy, partyId, null),
            InviteListObserver(viewModelLazy),
            null
        )

        observe(this, viewModelLazy.inviteList) {
            binding.refreshview.setDataList(it.friends, false, false)
            binding.realList.run {
                val list = it.real_friends
                // Each non-empty emission installs a fresh adapter. An empty or null list keeps
                // whatever adapter was there before and only hides the view.
                if (!list.isNullOrEmpty()) {
                    adapter = PartyInviteRealAdapter(viewModelLazy).apply {
                        setList(it.real_friends)
                    }
                    layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                }
                visibility = if (!list.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }
        // Every partyMember emission is treated as a successful invitation. All rows are redrawn
        // so their join buttons re-check invite_time.
        observe(this, viewModelLazy.partyMember) {
            watchingAdapter.notifyDataSetChanged()
            // The real-friends list has no adapter until a non-empty real_friends list arrives, so
            // the type check also covers null.
            binding.realList.adapter.also { adapter ->
                if (adapter is PartyInviteRealAdapter) {
                    adapter.notifyDataSetChanged()
                }
            }
            getString(R.string.room_invitation_sent).showMessage(R.mipmap.toast_success_icon)
        }
        // Any error closes the dialog after its message, if there is one, is shown.
        observe(this, viewModelLazy.errors) {
            it.message?.showMessage()
            dismiss()
        }
    }

    /**
     * Renders one horizontally scrolled real friend with an avatar, a nickname and an invite
     * button.
     */
    inner class PartyInviteRealAdapter(val viewModel: PartyInviteViewModel)
        : BaseQuickAdapter<PartyMember, BaseViewHolder>(R.layout.view_party_invite_real_item, null) {

        override fun convert(holder: BaseViewHolder, partyMember: PartyMember) {
            partyMember.run {
                // Without a party session the row is left unbound and keeps whatever the recycled
                // view last showed.
                if (PartyChatManager.getInstance().session == null) return
                user_info.run {
                    val button = holder.getView<ImageView>(R.id.join)
                    button.visibility = View.VISIBLE
                    // An invitation sent within the last hour is still pending
                    if (partyMember.invite_time + 3600 > TimeUtils.getServerTime()) {
                        button.isEnabled = false
                        holder.setImageResource(R.id.join, R.mipmap.party_invite_wait_icon)
                    } else {
                        button.isEnabled = true
                        holder.setImageResource(R.id.join, R.mipmap.party_invite_friend_icon)
                    }
                    // The click listener receives this adapter and the member, so it has both the
                    // row data and the adapter it belongs to.
                    button.setOnClickListener(AppClickListener(15, this@PartyInviteRealAdapter, partyMember))
                    val avatar = holder.getView<ImageView>(R.id.avatar)
                    avatar.loadImage(user_info.avatar)
                    // A single listener instance is shared by the avatar and the nickname, so
                    // tapping either gives the same behaviour.
                    val title = PartyTitleHelpListener(2)
                    avatar.setOnClickListener(title)
                    holder.setText(com.appsflyer.R.id.title, nicknameVirtualShow)
                    holder.getView<TextView>(com.appsflyer.R.id.title).setOnClickListener(title)
                }
            }
        }

    }

    /**
     * Renders a vertical row with the same invite-button rule as the real-friends adapter. It adds
     * a role badge derived from virtual_uid, a framed avatar and a gender view, and hides the
     * member-level section.
     */
    inner class PartyWatchingAdapter(val viewModel: PartyInviteViewModel)
        : BaseQuickAdapter<PartyMember, BaseViewHolder>(R.layout.view_party_watching_item, null) {

        override fun convert(holder: BaseViewHolder, partyMember: PartyMember) {
            partyMember.run {
                if (PartyChatManager.getInstance().session == null) return
                user_info.run {
                    val button = holder.getView<ImageView>(R.id.join)
                    RoleBadgeHelper.applyRoleBadge(
                            holder.getView<TextView>(R.id.role),
                            partyMember.user_info.virtual_uid
                    )
                    button.visibility = View.VISIBLE
                    // An invitation sent within the last hour is still pending
                    if (partyMember.invite_time + 3600 > TimeUtils.getServerTime()) {
                        button.isEnabled = false
                        holder.setImageResource(R.id.join, R.mipmap.party_invite_wait_icon)
                    } else {
                        button.isEnabled = true
                        holder.setImageResource(R.id.join, R.mipmap.party_invite_friend_icon)
                    }
                    // This row uses PartyClickListener with its own code, while the real-friends
                    // row uses AppClickListener.
                    button.setOnClickListener(PartyClickListener(10, this@PartyWatchingAdapter, partyMember))
                    val avatar = holder.getView<FrameAvatarView>(R.id.avatar)
                    avatar.bindUser(user_info, true)
                    val title = ActionClickListener(4)
                    avatar.setOnClickListener(title)
                    holder.setText(com.appsflyer.R.id.title, nicknameVirtualShow)
                    holder.getView<TextView>(com.appsflyer.R.id.title).setOnClickListener(title)
                    holder.getView<GenderView>(R.id.gender_view).setGender(user_info)
                    // getViewOrNull lets this work with layouts that have no member_level_info
                    // view.
                    holder.getViewOrNull<View>(R.id.member_level_info)?.isGone = true
                }
            }
        }
    }


}
