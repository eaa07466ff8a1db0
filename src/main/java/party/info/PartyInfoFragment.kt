/*
 * Shows a party room's details screen: owner, admins, followers, room level progress, points,
 * membership fee and a join or quit button, with editing controls shown only to the host or an
 * admin. On view creation it takes the current session from PartyChatManager, binds the session's
 * cached room at once, then asks the edit model to reload the party and the rank info. Each loaded
 * party copies its fee into the session and is bound again. Results from the activity-scoped group
 * and chat models trigger reloads, toasts, hiding the activity's loading indicator or dismissing
 * the parent PartyInfoDialog. Clicks are handled by listener objects built from this fragment and
 * an integer code.
 */
package party.info

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.EvbeRo

import app.party.PartyChatManager
import app.party.PartySession
import app.ui.binding.PartyEditBinding
import app.party.view.NumberFormatUtil
import app.config3.ConfigCache
import app.ui2.observe
import app.ui2.showMessage
import app.click.PartyClickListener
import app.ui.click.ClickActionListener
import app.landenor.PartyClickListener2
import app.profile.ClickDispatcher
import app.ui3.SwitchClickListener
import app.base.third.ConfirmDialogFragment.DialogCallback
import analytics.GAEvent
import party.viewmodel.LeaveMemberGroupLambda
import party.viewmodel.LeaveGroupResultConsumer
import party.viewmodel.PartyLocalRankInfoLoader
import party.viewmodel.LocalRankResultPublisher
import party.viewmodel.PartyEditModel
import party.viewmodel.PartyMemberGroupViewModel
import party.viewmodel.PartyChatModel

class PartyInfoFragment : HiltFragmentBaseAlt() {

    /**
     * Scoped to this fragment, so its loaded party and rank state go away with the fragment.
     */
    val infoViewModel by viewModels<PartyEditModel>()

    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity and
     * outlives this fragment.
     */
    val groupViewModel by activityViewModels<PartyMemberGroupViewModel>()

    private val rankViewModel by activityViewModels<PartyChatModel>()

    /**
     * Set in onCreateView, so it must not be read before that call.
     */
    lateinit var binding: PartyEditBinding

    /**
     * Assigned in onViewCreated from the chat manager's session; if that session is null it stays
     * unset and no method that reads it may run.
     */
    lateinit var partySession: PartySession

    /**
     * A dialog callback that does nothing on either confirm or cancel.
     */
    class NoOpCallback: DialogCallback {
        override fun onConfirm() {

        }

        override fun onCancel() {

        }
    }

    /**
     * True when the current user is the room's host or one of its admins; this decides which
     * editing controls onViewCreated shows.
     */
    fun isManager(): Boolean {
        return partySession.isHostSelf() || partySession.isAdminSelf
    }

    /**
     * Rebinds the whole screen from one room object; it can run many times, first with the
     * session's cached room and then on each reload. Fields come from the room argument, but join
     * state and fee label come from partySession.room.
     */
    fun bindRoom(room: EvbeRo) {
        binding.ownerLayout.titleText.text = getString(R.string.owner)
        binding.ownerLayout.titleText.setOnClickListener(PartyFollowersClickListener(this, 0))
        binding.ownerLayout.member2.isVisible = false
        binding.ownerLayout.member3.isVisible = false
        // The owner slot takes a fresh UserInfo filled from the host, with null ids and frame
        // replaced by empty strings.
        binding.ownerLayout.member1.bindUser(UserInfo().apply {
            user_id = room.host.user_id ?: ""
            virtual_uid = room.host.virtual_uid ?: ""
            avatar = room.host.avatar
            frame = room.host.frame ?: ""
        }, true)
        binding.ownerLayout.member1.setOnClickListener(SwitchClickListener(12, this, room))

        binding.ivRoomLevelQa.setOnClickListener(PartyStatusClickListener(this, 1))
        binding.clRoomLevelProgress.setOnClickListener(PartyShareClickListener(this, 1))
        binding.clEditMemberFee.setOnClickListener(PartyEditClickListener(this, 1))

        binding.adminsLayout.titleText.text = getString(R.string.admins_xx, room.admin_info?.num)
        binding.adminsLayout.titleText.setOnClickListener(PartyMultiClickListener(this, 0))
        // Three avatar slots show the first admins; for example two admins show member1 and
        // member2 and hide member3. If top_users is null the block is skipped and the slots keep
        // their previous visibility.
        room.admin_info?.top_users?.let { it.toList() }?.let { admins ->
            binding.adminsLayout.apply {
                listOf(member1, member2, member3).forEachIndexed { i, avatarView ->
                    if (i < admins.size) {
                        avatarView.visibility = View.VISIBLE
                        avatarView.bindUser(admins[i], true)
                        avatarView.setOnClickListener(ListUserProfileClickListener(this@PartyInfoFragment, admins,  i))
                    } else {
                        avatarView.visibility = View.GONE
                    }
                }
            }
        }

        // Same three-slot pattern as the admins block, applied to followers.
        binding.followersLayout.titleText.text = getString(R.string.followers_xx, room.follower_info?.num)
        binding.followersLayout.titleText.setOnClickListener(PartyFollowersClickListener(this, 1))
        binding.followersLayout.arrow.setOnClickListener(PartyDialogClickListener(this, 2))
        room.follower_info?.top_users?.let { it.toList() }?.let { followers ->
            binding.followersLayout.apply {
                listOf(member1, member2, member3).forEachIndexed { i, avatarView ->
                    if (i < followers.size) {
                        avatarView.visibility = View.VISIBLE
                        avatarView.bindUser(followers[i], true)
                        avatarView.setOnClickListener(ListUserProfileClickListener(this@PartyInfoFragment, followers, i))
                    } else {
                        avatarView.visibility = View.GONE
                    }
                }
            }
        }

        // Missing level info shows as Lv.0; this label carries a trailing space that the progress
        // label does not.
        binding.tvRoomLevel.text = "Lv." + (room.room_level_info?.cur_level?:0) + " "
        binding.tvRoomLevelProgress.text = "Lv." + (room.room_level_info?.cur_level?:0)
        // Falls back to a maximum of 100 when the level-up score is missing.
        binding.progressBarRoomLevel.max = room.room_level_info?.level_up_score?.toInt() ?: 100
        binding.progressBarRoomLevel.progress = (room.room_level_info?.cur_score?.toInt() ?: 0) + (room.room_level_info?.level_up_score?.toInt() ?: 100) / 100
        // Shows score over target, for example 250/1000, or 0/0 when level info is missing.
        binding.tvRoomLevelPoint.text = "${room.room_level_info?.cur_score ?:0L}/${room.room_level_info?.level_up_score?:0L}"
        binding.editMemberFee.setText(room.membership_fee.toString())
        binding.tvMemberNum.text = room.group_members_num.toString()
        binding.clMember.setOnClickListener(PartyDialogClickListener(this, 1))

        // Shown only to the host, and only when the remote config holds a non-empty
        // room_owner_bonus_url.
        binding.roomOwnerBonus.isVisible = partySession.isHostSelf() && ConfigCache.getString("room_owner_bonus_url", "").isNotEmpty()

        binding.tvRoomPointNum.text = room.room_point.toString()

        binding.roomOwnerBonus.setOnClickListener(PartyClickListener2(this, 21))

        // Both buttons start hidden. The host then gets only ok, an admin gets ok and join, and
        // any other user gets only join.
        binding.ok.isVisible = false
        binding.join.isVisible = false
        if (partySession.isHostSelf()) binding.ok.isVisible = true
        else {
            if (partySession.isAdminSelf) binding.ok.isVisible = true

            binding.join.isVisible = true
            // Users already in the group see a quit label; others see a join label built below.
            if (partySession.room.in_group == true) {
                binding.join.text = getString(R.string.party_quit)
                binding.join.background = context?.getDrawable(R.drawable.party_member_choice_bg)
                binding.join.setTextColor(Color.parseColor("#CCFFFFFF"))
            } else {
                var joinText = if (partySession.isAdminSelf) {
                    getString(R.string.party_join_member)
                } else {
                    getString(R.string.party_join_the_member_group)
                }
                // The fee suffix is left off for 0 and uses the singular for 1, so 1 gives (1
                // Coin) and 50 gives (50 Coins).
                when (partySession.room.membership_fee) {
                    0 -> { }
                    1 -> joinText += "(${partySession.room.membership_fee} Coin)"
                    else -> joinText += "(${partySession.room.membership_fee} Coins)"
                }
                binding.join.text = joinText
                binding.join.background = if (partySession.isAdminSelf) context?.getDrawable(R.drawable.action_gray_btn_bg)
                else context?.getDrawable(R.drawable.btn_default_bg)
                binding.join.setTextColor(Color.parseColor("#FF141C2F"))
            }
        }
    }

    /**
     * Confirming asks the group model to leave the member group of the current party, keyed by
     * party_id. It then shows the activity's loading indicator, which the group result and error
     * observers hide.
     */
    inner class LeavePartyCallback : DialogCallback {
        override fun onConfirm() {
            groupViewModel.launchWithResult(
                LeaveMemberGroupLambda(groupViewModel, hashMapOf("party_id" to partySession.room.id), null)
                , LeaveGroupResultConsumer(groupViewModel), null
            )
            (activity as? BaseActivity)?.showLoading()
        }

        override fun onCancel() {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sends a page view event once for each fragment creation, not for each view recreation.
        GAEvent("pv").setPageName("party_info").setCampaign("party").track2()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PartyEditBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an active session the method returns here, so no observers, listeners or
        // bindings are set up.
        partySession = PartyChatManager.getInstance().session ?: return

        // A current-party result ends the flow: loading is hidden and the parent dialog is
        // dismissed, with state loss allowed.
        observe(infoViewModel.currentParty) {
            (activity as? BaseActivity)?.hideLoading()
            (parentFragment as? PartyInfoDialog)?.dismissAllowingStateLoss()
        }
        observe(infoViewModel.loadedParty) { party ->
            partySession.room.membership_fee = party.membership_fee
            bindRoom(party)
        }
        observe(infoViewModel.rankResult) {
            // Visible for any score of 0 or more, but a score of exactly 0 shows empty text; only
            // positive scores are formatted compactly.
            binding.tvContributeValue.isVisible = it.rank_score_sum >= 0
            if (it.rank_score_sum <= 0){
                binding.tvContributeValue.text = ""
            }else{
                binding.tvContributeValue.text = NumberFormatUtil.formatCompact(it.rank_score_sum)
            }
        }
        observe(infoViewModel.errors) { e ->
            e.message?.showMessage()
            (activity as? BaseActivity)?.hideLoading()
        }
        // Any mute state change from the shared chat model reloads the party.
        observe(rankViewModel.muteState) {
            infoViewModel.loadParty(partySession.room.id)
        }

        // A ban result shows the leave-group success hint and reloads the party so the join button
        // reflects the new membership.
        observe(groupViewModel.banResult) {
            getString(R.string.party_leave_member_group_hint).showMessage(R.mipmap.toast_success_icon)
            (activity as? BaseActivity)?.hideLoading()
            infoViewModel.loadParty(partySession.room.id)
        }
        observe(groupViewModel.removeResult) {
            (activity as? BaseActivity)?.hideLoading()
            infoViewModel.loadParty(partySession.room.id)
        }
        observe(groupViewModel.unbanResult) {
            (activity as? BaseActivity)?.hideLoading()
            (parentFragment as? PartyInfoDialog)?.dismissAllowingStateLoss()
        }
        observe(groupViewModel.errors) { e ->
            e.message?.showMessage()
            (activity as? BaseActivity)?.hideLoading()
        }

        // The manager and non-manager branches each set visibility and editability of the same
        // views; only managers get the text watchers and the party-id click.
        if (isManager()) {
            binding.ivRoomLevelQa.visibility = View.VISIBLE
            binding.tvRoomLevel.visibility = View.GONE
            binding.clRoomLevelProgress.visibility = View.VISIBLE
            binding.clMembershipFee.isVisible = partySession.isHostSelf()
            binding.llPartyId.visibility = View.VISIBLE
            binding.flRoomName.visibility = View.VISIBLE
            binding.nameCount.visibility = View.VISIBLE
            binding.editName.visibility = View.VISIBLE
            binding.sendRule.isVisible = true
            // The underline flag is combined with the existing paint flags rather than replacing
            // them.
            binding.sendRule.paintFlags = binding.sendRule.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            binding.sendRule.setOnClickListener(PartyDialogClickListener(this, 0))
            binding.editName.isEnabled = true
            val partyId = partySession.room.show_id
            binding.tvPartyId.text = partyId
            binding.llPartyId.setOnClickListener(PartyClickListener(12, partyId, this))
            binding.editName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    // Shows the current length against 60, for example 12/60; this watcher only
                    // counts and does not cut the text.
                    binding.nameCount.text = "${s.length}/60"
                }

            })
          binding.editMemberFee.addTextChangedListener(object :TextWatcher{
               override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
               }

               override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
               }

               // Keeps the fee a plain number between 0 and 1000
               override fun afterTextChanged(s: Editable?) {
                   // Each setText below runs this watcher again on the new text, and setSelection
                   // moves the cursor to the end. Empty becomes 0, 007 becomes 7 and 1500 becomes
                   // 1000. Text that cannot parse as a number throws inside the try and is left as
                   // it is.
                   try {
                       if (s.toString().isEmpty()){
                           binding.editMemberFee.setText("0")
                           binding.editMemberFee.setSelection(binding.editMemberFee.length())
                           return
                       }
                       if (s.toString().length>1 && s.toString().startsWith("0")){
                           binding.editMemberFee.setText(s.toString().trimStart('0'))
                           binding.editMemberFee.setSelection(binding.editMemberFee.length())
                       }
                       if (s.toString().toBigInteger() > 1000.toBigInteger()){
                           binding.editMemberFee.setText("1000")
                           binding.editMemberFee.setSelection(binding.editMemberFee.length())
                       }
                   }catch (e:Exception){

                   }

               }

           })
        } else {
            binding.llPartyId.visibility = View.GONE
            binding.flRoomName.visibility = View.GONE
            binding.nameCount.visibility = View.GONE
            binding.editName.visibility = View.GONE
            binding.ivRoomLevelQa.visibility = View.GONE
            binding.tvRoomLevel.visibility = View.VISIBLE
            binding.clRoomLevelProgress.visibility = View.GONE
            binding.clMembershipFee.visibility = View.GONE
            // For non-managers the name field is made read-only: no key listener, no focus, no
            // cursor and no background or padding.
            binding.editName.apply {
                isEnabled = true
                keyListener = null
                isFocusable = false
                isCursorVisible = false
                background = null
                setPadding(0, 0, 0, 0)
            }
            binding.ok.isVisible = true
        }

        // The room point help icon is shown only to the host.
        binding.ivRoomPointQa.isVisible = partySession.isHostSelf()
        binding.ivRoomPointQa.setOnClickListener(ClickActionListener(this, 28))
        binding.partyRule.text = partySession.room.party_rule
        binding.clPartyRule.setOnClickListener(PartyStatusClickListener(this, 0))
        binding.rankRoot.setOnClickListener(PartyShareClickListener(this, 0))
        binding.editName.setText(partySession.room.name)
        binding.ok.setOnClickListener(PartyEditClickListener(this, 0))

        binding.editMemberFee.onFocusChangeListener = SelectEndOnFocusListener(this, 0)
        binding.join.setOnClickListener(ClickDispatcher(this, 27))
        // Managers see the announcement label with a trailing colon; others see it without.
        binding.partyRuleTag.text = getString(R.string.announcement_with_sth, if (isManager()) ":" else "")
        // The session's cached room is bound at once so the screen is filled before the reload at
        // the next line returns.
        bindRoom(partySession.room)
        infoViewModel.loadParty(partySession.room.id)

        // Loads the local rank info for this party, and the publisher delivers it to rankResult,
        // which sets the contribution text.
        infoViewModel.launchWithResult(
            PartyLocalRankInfoLoader(infoViewModel, partySession.room.id, null),
            LocalRankResultPublisher(infoViewModel),
            null
        )
    }

}
