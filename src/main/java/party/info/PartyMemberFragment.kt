/*
 * Shows the members of the current party room in one fragment that switches between five views:
 * the plain member list, the host's member list with ban and multi-choice controls, the banned
 * list, a search list and a multi-select list for removing members. setMode hides every header and
 * list, then shows the set for the chosen mode; entering multi-select also loads its first page
 * and wires its buttons. Each load method hands a request, a success handler and an error handler
 * to the view model's launchWithResult. The results come back through the observers registered in
 * onViewCreated, which feed them into the matching list view. The session from PartyChatManager
 * must be set in onViewCreated before the adapters, loads or lifecycle refreshes can run.
 */
package party.info

import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import app.ui2.observe
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.components.GenderView
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.view.LevelIconView
import com.sylabex.party.view.WealthLevelIconView
import app.ui.click.ClickActionListener as DeleteClickListener
import java.util.regex.Pattern
import app.chat.ui.ClickActionListener
import app.landenor.PartyClickListener as SearchBarClickListener
import app.dialog.match.ClickDispatcher
import app.util3.LogHelper as AppLog
import mq.PartyClickListener
import app.party.PartyChatManager
import app.party.PartySession
import app.profile.ClickDispatcher as BannedHeadClickListener
import party.ui.DialogClickListener
import app.party.view.LevelIconBinder
import app.party.view.MemberGroupBinder
import app.party.view.RankBinder
import app.party.view.RoleBadgeHelper
import app.chat.provider.ItemClickListener
import party.activitynotice.FrameAvatarClickListener
import app.ui.binding.ContributeBinding
import app.ui.binding.FrameInfoBinding
import app.ui.binding.MemberHeaderBinding as MemberLevelInfoBinding
import app.ui.binding.SearchBarBinding
import app.ui.binding.WealthBadgeBinding
import party.viewmodel.BannedListTask
import party.viewmodel.ListErrorHandler
import party.viewmodel.ListResultCallback
import party.viewmodel.ListResultPublisher
import party.viewmodel.MemberListErrorCallback
import party.viewmodel.MemberListFetchCoroutine
import party.viewmodel.MemberListLoadCallback
import party.viewmodel.MemberListResultConsumer
import party.viewmodel.MemberMultiChoiceListLambda
import party.viewmodel.MemberSearchContinuation
import party.viewmodel.MemberUsersHandler
import party.viewmodel.PartyListErrorHandler
import party.viewmodel.PartyMemberGroupViewModel
import app.click2.DispatchClickListener
import app.chat.popup.MultiActionClickListener
import party.dialog.PartyClickListener as KickOutClickListener
import party.dialog.RemoveMembersCheckDialog

class PartyMemberFragment : HiltFragmentBase() {
    /**
     * Built by hand in onCreateView from the inflated layout; every other method reads its views
     * through it, so none of them may run before onCreateView.
     */
    lateinit var binding: SearchBarBinding
    lateinit var memberAdapter: MemberListAdapter
    lateinit var bannedAdapter: BannedListAdapter
    /**
     * Assigned in onViewCreated, and only when a session exists. The search list gets its own
     * MemberListAdapter instance because only that one receives a searchPattern.
     */
    lateinit var memberSearchAdapter: MemberListAdapter
    lateinit var multiChoiceAdapter: MultiChoiceAdapter
    /**
     * Set from PartyChatManager in onViewCreated only when a session exists; onPause and onResume
     * check isInitialized because it can stay unset.
     */
    lateinit var partySession: PartySession

    val viewModel: PartyMemberGroupViewModel by viewModels()

    /**
     * Direction the multi-select list starts with each time that mode is entered; it also picks
     * the up-arrow sort icon.
     */
    val defaultSortOrder = "1"

    /**
     * Starts at MODE_MEMBER (0) and changes only through setMode.
     */
    var currentMode = MODE_MEMBER

    /** currentMode under the name the search box watcher reads. */
    val mode: Int get() = currentMode

    /** The mode the banned-list header switches back to: the host's member list. */
    val targetMode: Int get() = MODE_MEMBER_MANAGE

    /**
     * Direction last used for the multi-select load; reloads after a kick-out reuse it rather than
     * the default.
     */
    var sortOrder = defaultSortOrder

    /**
     * Mode codes compared by setMode. MODE_MEMBER (0) lives in the companion object, while these
     * four are per-instance values.
     */
    val MODE_MEMBER_MANAGE: Int = 1
    val MODE_BANNED: Int = 2
    val MODE_MEMBER_SEARCH: Int = 3
    val MODE_MULTI_CHOICE: Int = 4

    // --- Search and list loading ---

    fun applySearchFilter() {
        // Disables the search button, rebuilds the highlight pattern from the box text, and
        // redraws the search list so existing rows pick up the new pattern. It then requests
        // results for the same text with isNewSearch false.
        binding.tvSearch.setEnabled(false)
        var pattern: Pattern? = null
        val searchText = binding.etSearch.text.toString()
        if (searchText.isNotEmpty()) {
            try {
                // The search text is matched as plain text, so "a.b" highlights only "a.b". Empty
                // text leaves the pattern null and highlights nothing.
                pattern = Pattern.compile(Pattern.quote(searchText), Pattern.CASE_INSENSITIVE)
            } catch (e: Exception) {
                // An invalid expression only disables highlighting; the failure is logged
                val tag = "MemberListAdapter"
                val builder = StringBuilder()
                val part = "Pattern.compile: " + e.message
                if (!TextUtils.isEmpty(part)) {
                    builder.append(part)
                }
                val message = builder.toString()
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
                    // Logged at verbose level under the adapter's tag. The search itself still goes
                    // ahead.
                    AppLog.write(Log.VERBOSE, tag, message)
                }
            }
        }
        // Set before notifyDataSetChanged so that rebound rows read the new pattern; a null
        // pattern leaves every nickname plain.
        memberSearchAdapter.searchPattern = pattern
        memberSearchAdapter.notifyDataSetChanged()
        searchMembers(binding.etSearch.text.toString(), false)
    }

    /**
     * Requests members for the room id, using an empty string when the room has none, with 20 per
     * request. The task, the success callback and the error callback each receive the view model,
     * and the two callbacks also receive the isNewSearch flag.
     */
    fun loadMembers(isNewSearch: Boolean) {
        val partyId = partySession.room.id ?: ""
        val vm = viewModel
        // With isNewSearch true the page number is read from the view model's pageSize; with false
        // it is page 1. For example, a false call always asks for page 1, whatever pageSize holds.
        val activePage = if (isNewSearch) vm.pageSize else 1
        vm.launchWithResult(
            BannedListTask(vm, partyId, activePage, 20, null),
            MemberListLoadCallback(vm, activePage, isNewSearch),
            MemberListErrorCallback(vm, isNewSearch),
        )
    }

    /**
     * Same paging rule as loadMembers, with its own task and handlers. refreshMode calls it with
     * false, so every resume reloads this list from page 1.
     */
    fun loadBannedMembers(isNewSearch: Boolean) {
        val partyId = partySession.room.id ?: ""
        val vm = viewModel
        val activePage = if (isNewSearch) vm.pageSize else 1
        vm.launchWithResult(
            MemberListFetchCoroutine(vm, partyId, activePage, 20, null),
            MemberListResultConsumer(vm, activePage, isNewSearch),
            PartyListErrorHandler(vm, isNewSearch),
        )
    }

    /**
     * No page number is sent here; the keyword goes to the request exactly as typed in the box.
     */
    fun searchMembers(keyword: String, isNewSearch: Boolean) {
        val partyId = partySession.room.id ?: ""
        val vm = viewModel
        vm.launchWithResult(
            MemberSearchContinuation(vm, partyId, keyword, null),
            ListResultPublisher(vm, isNewSearch),
            ListResultCallback(vm, isNewSearch),
        )
    }

    /**
     * Loads the multi-select list in the given direction. A call with isNewSearch false is a fresh
     * load, so any ticked rows are cleared and the removal buttons are reset first.
     */
    fun sortMembers(direction: String, isNewSearch: Boolean) {
        if (!isNewSearch) {
            multiChoiceAdapter.selectedPositions.clear()
            updateMultiChoiceButtons()
        }
        val partyId = partySession.room.id ?: ""
        val vm = viewModel
        // Changing direction restarts paging so that a follow-on load never continues the other
        // direction's pages. For example, with listType "1" on page 3, a call with "0" and true
        // resets the page to 1 and requests page 1.
        if (direction != vm.listType) {
            vm.multiChoicePage = 1
        }
        vm.listType = direction
        val activePage = if (isNewSearch) vm.multiChoicePage else 1
        vm.launchWithResult(
            MemberMultiChoiceListLambda(vm, partyId, activePage, 20, direction, null),
            MemberUsersHandler(vm, isNewSearch),
            ListErrorHandler(vm, isNewSearch),
        )
    }

    /**
     * Both removal controls look selected and accept clicks only while at least one row is ticked;
     * with an empty selection they are inert.
     */
    fun updateMultiChoiceButtons() {
        binding.ivMultiKickOut.setSelected(!multiChoiceAdapter.selectedPositions.isEmpty())
        binding.tvMultiRemove.setSelected(!multiChoiceAdapter.selectedPositions.isEmpty())
        binding.ivMultiKickOut.setClickable(!multiChoiceAdapter.selectedPositions.isEmpty())
        binding.tvMultiRemove.setClickable(!multiChoiceAdapter.selectedPositions.isEmpty())
    }

    // --- Mode management ---

    fun refreshMode() {
        // Reloads the banned list from page 1, then shows the host's management list if this user
        // hosts the party, or the plain list otherwise. Runs from onViewCreated and on every
        // onResume.
        loadBannedMembers(false)
        if (partySession.isHostSelf()) {
            setMode(MODE_MEMBER_MANAGE)
        } else {
            setMode(MODE_MEMBER)
        }
    }

    fun setMode(mode: Int) {
        // All ten headers, buttons and lists are hidden first, so each branch only has to turn on
        // its own set. An unrecognised mode leaves everything hidden, but it is still stored in
        // currentMode.
        currentMode = mode
        binding.clHeadMember.setVisibility(View.GONE)
        binding.ivMemberBan.setVisibility(View.GONE)
        binding.ivMemberMultiChoice.setVisibility(View.GONE)
        binding.llBannedHead.setVisibility(View.GONE)
        binding.listViewBanned.setVisibility(View.GONE)
        binding.listViewMember.setVisibility(View.GONE)
        binding.listViewMemberSearch.setVisibility(View.GONE)
        binding.listViewMultiChoice.setVisibility(View.GONE)
        binding.clHeadSearch.setVisibility(View.GONE)
        binding.clMultiChoiceHead.setVisibility(View.GONE)

        // In the plain member mode, the ban and multi-choice icons stay hidden; only the member
        // header, the member list and the search header show.
        if (mode == MODE_MEMBER) {
            binding.clHeadMember.setVisibility(View.VISIBLE)
            binding.listViewMember.setVisibility(View.VISIBLE)
            binding.clHeadSearch.setVisibility(View.VISIBLE)
        } else if (mode == MODE_MEMBER_MANAGE) {
            binding.clHeadMember.setVisibility(View.VISIBLE)
            binding.ivMemberBan.setVisibility(View.VISIBLE)
            binding.ivMemberMultiChoice.setVisibility(View.VISIBLE)
            binding.listViewMember.setVisibility(View.VISIBLE)
            binding.clHeadSearch.setVisibility(View.VISIBLE)
        } else if (mode == MODE_BANNED) {
            binding.listViewBanned.setVisibility(View.VISIBLE)
            binding.llBannedHead.setVisibility(View.VISIBLE)
        } else if (mode == MODE_MEMBER_SEARCH) {
            binding.clHeadSearch.setVisibility(View.VISIBLE)
            binding.listViewMemberSearch.setVisibility(View.VISIBLE)
            // Entering search clears the old results and hides the empty view. The searchResult
            // observer shows the empty view again once a result arrives, so "no results" does not
            // appear before any search has run.
            binding.listViewMemberSearch.setDataList(emptyList<UserInfo>(), false, false)
            binding.listViewMemberSearch.loadingEmpty?.setVisibility(View.GONE)
        } else if (mode == MODE_MULTI_CHOICE) {
            binding.clMultiChoiceHead.setVisibility(View.VISIBLE)
            binding.listViewMultiChoice.setVisibility(View.VISIBLE)
            // Every entry into multi-select starts from the default direction, so the icon set
            // below is always the up arrow at this point.
            sortOrder = defaultSortOrder
            binding.tvMultiReturn.setOnClickListener(
                ClearOrCloseClickListener(this, 0)
            )
            binding.ivMultiSort.setImageResource(
                if (sortOrder == defaultSortOrder) R.mipmap.ic_member_sort_up else R.mipmap.ic_member_sort_down
            )
            // isNewSearch false requests page 1 and clears any earlier selection before the
            // buttons are wired.
            sortMembers(sortOrder, false)
            binding.ivMultiSort.setOnClickListener(
                PartyClickListener(this, 3)
            )
            // A single listener instance serves both the kick-out icon and the remove text.
            val kickOutListener = KickOutClickListener(this, 5)
            binding.ivMultiKickOut.setOnClickListener(kickOutListener)
            binding.tvMultiRemove.setOnClickListener(kickOutListener)
            // Sets the buttons' starting state, which is inert because the selection was just
            // cleared.
            updateMultiChoiceButtons()
        }
    }

    // --- Multi-choice adapter ---

    inner class MultiChoiceAdapter : BaseQuickAdapter<UserInfo, BaseViewHolder>(
        R.layout.view_party_member_multi_choice_item,
        null
    ) {
        /**
         * Holds adapter positions of ticked rows, not user ids. RemoveMembersConfirmCallback maps
         * them to uids against the current data at confirm time, and both fresh sorted loads and
         * kick-out results empty this list.
         */
        val selectedPositions: ArrayList<Int> = ArrayList()

        override fun convert(holder: BaseViewHolder, item: UserInfo) {
            val itemView = holder.itemView
            // Lookups whose result is dropped only check that the view exists in the row layout; a
            // missing view throws NullPointerException with the resource name.
            findRequiredView<FrameAvatarView>(itemView, R.id.avatar)
            val flActiveDay = findRequiredView<FrameLayout>(itemView, R.id.fl_active_day)
            val ivCheck = findRequiredView<ImageView>(itemView, R.id.iv_check)
            findRequiredView<LevelIconView>(itemView, R.id.level_icon)
            findRequiredView<LinearLayoutCompat>(itemView, R.id.ll_title)
            val memberLevelInfo = MemberLevelInfoBinding.bind(findRequiredView<View>(itemView, R.id.member_level_info))
            ContributeBinding.bind(findRequiredView<View>(itemView, R.id.merge_layout))
            findRequiredView<AppCompatTextView>(itemView, R.id.role)
            val title = findRequiredView<TextView>(itemView, com.appsflyer.R.id.title)
            val tvActiveDay = findRequiredView<AppCompatTextView>(itemView, R.id.tv_active_day)
            val wealthIcon = findRequiredView<WealthLevelIconView>(itemView, R.id.wealth_icon)
            // itemView is cast to ConstraintLayout, so the row layout's root must be one, or
            // binding throws ClassCastException.
            val itemBinding = WealthBadgeBinding(
                itemView as ConstraintLayout,
                flActiveDay,
                ivCheck,
                memberLevelInfo,
                title,
                tvActiveDay,
                wealthIcon
            )
            val avatarView = holder.getView<FrameAvatarView>(R.id.avatar)
            avatarView.bindUser(item, true)
            avatarView.setOnClickListener(
                DispatchClickListener(15, avatarView, item)
            )
            holder.getView<GenderView>(R.id.gender_view).setGender(item)
            RoleBadgeHelper.applyRoleBadge(
                holder.getView<TextView>(R.id.role),
                item.virtual_uid
            )
            val contribBinding = ContributeBinding.bind(
                holder.getView<View>(R.id.merge_layout)
            )
            RankBinder.bindRankItem(contribBinding, item.local_rank_info)
            LevelIconBinder.bindLevelIcon(
                holder.getView<LevelIconView>(R.id.level_icon),
                item
            )
            itemBinding.wealthIcon.updateLevel(item, true)
            MemberGroupBinder.bindGroupBadgeDefaults(
                itemBinding.memberLevelInfo, item, 25.0f, 5.5f, "members_user_medal"
            )
            holder.setText(com.appsflyer.R.id.title, item.nickname)
            itemBinding.title.requestLayout()
            // The active-day badge shows only when online_status is non-empty; its text is set
            // even when the badge is hidden.
            itemBinding.flActiveDay.setVisibility(
                if (item.online_status.isNullOrEmpty()) View.GONE else View.VISIBLE
            )
            itemBinding.tvActiveDay.setText(item.online_status)
            // The tick is recomputed on every bind from absoluteAdapterPosition, so a recycled row
            // never keeps another row's checked state.
            itemBinding.ivCheck.isSelected = this.selectedPositions
                .contains(holder.absoluteAdapterPosition)
            itemBinding.ivCheck.setOnClickListener(
                ItemClickListener(this, holder, this@PartyMemberFragment, 2)
            )
        }
    }

    // --- Member list adapter ---

    inner class MemberListAdapter : BaseQuickAdapter<UserInfo, BaseViewHolder>(
        R.layout.view_party_follow_item,
        null
    ) {
        /**
         * Set only on the search adapter, by applySearchFilter. memberAdapter keeps it null and so
         * never highlights.
         */
        var searchPattern: Pattern? = null

        override fun convert(holder: BaseViewHolder, item: UserInfo) {
            // Binds the whole row once, giving typed access to the wealth icon, medal area, title
            // and active-day views used below.
            val frameBinding = FrameInfoBinding.bind(holder.itemView)
            val avatarView = holder.getView<FrameAvatarView>(R.id.avatar)
            avatarView.bindUser(item, true)
            avatarView.setOnClickListener(ClickActionListener(11, avatarView, item))
            holder.getView<GenderView>(R.id.gender_view).setGender(item)
            RoleBadgeHelper.applyRoleBadge(
                holder.getView<TextView>(R.id.role),
                item.virtual_uid
            )
            val contribBinding = ContributeBinding.bind(
                holder.getView<View>(R.id.merge_layout)
            )
            RankBinder.bindRankItem(contribBinding, item.local_rank_info)
            LevelIconBinder.bindLevelIcon(
                holder.getView<LevelIconView>(R.id.level_icon),
                item
            )
            frameBinding.wealthIcon.updateLevel(item, true)
            MemberGroupBinder.bindGroupBadgeDefaults(
                frameBinding.memberLevelInfo, item, 25.0f, 5.5f, "members_user_medal"
            )
            // The nickname is first set plain, which drops any span left from the row's previous
            // use; the spanned copy below replaces it only when there is a match.
            holder.setText(com.appsflyer.R.id.title, item.nickname)
            val titleView = holder.getView<TextView>(com.appsflyer.R.id.title)
            val nickname = titleView.text
            if (nickname != null) {
                val pattern = searchPattern
                if (pattern != null) {
                    // Highlight the first match of the search text in the nickname
                    val matcher = pattern.matcher(nickname)
                    val builder = SpannableStringBuilder()
                    builder.append(nickname)
                    // Only the first match is coloured. For example, the pattern from "an" on the
                    // nickname "Banana" colours positions 1 to 3 and leaves the second "an" plain.
                    // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                    if (matcher.find()) {
                        builder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FF14DA9F")),
                            matcher.start(),
                            matcher.end(),
                            18
                        )
                        titleView.setText(builder)
                    }
                }
            }
            frameBinding.title.requestLayout()
            frameBinding.flActiveDay.setVisibility(
                if (item.online_status.isNullOrEmpty()) View.GONE else View.VISIBLE
            )
            frameBinding.tvActiveDay.setText(item.online_status)
        }
    }

    // --- Banned list adapter ---

    inner class BannedListAdapter : BaseQuickAdapter<UserInfo, BaseViewHolder>(
        R.layout.view_party_follow_item,
        null
    ) {
        override fun convert(holder: BaseViewHolder, item: UserInfo) {
            // Uses the same row layout as the member list. The wealth icon and the action icon are
            // looked up with getViewOrNull, so a row without them is simply skipped for that step.
            val avatarView = holder.getView<FrameAvatarView>(R.id.avatar)
            avatarView.bindUser(item, true)
            avatarView.setOnClickListener(
                FrameAvatarClickListener(avatarView, item, 1)
            )
            holder.getView<GenderView>(R.id.gender_view).setGender(item)
            RoleBadgeHelper.applyRoleBadge(
                holder.getView<TextView>(R.id.role),
                item.virtual_uid
            )
            val contribBinding = ContributeBinding.bind(
                holder.getView<View>(R.id.merge_layout)
            )
            RankBinder.bindRankItem(contribBinding, item.local_rank_info)
            LevelIconBinder.bindLevelIcon(
                holder.getView<LevelIconView>(R.id.level_icon),
                item
            )
            val wealthIcon = holder.getViewOrNull<WealthLevelIconView>(R.id.wealth_icon)
            if (wealthIcon != null) {
                wealthIcon.updateLevel(item, true)
            }
            holder.setText(com.appsflyer.R.id.title, item.nickname)
            // Only the host gets the recover action on each banned row; for anyone else the action
            // view keeps whatever visibility the layout gives it.
            if (partySession.isHostSelf()) {
                val actionView = holder.getViewOrNull<ImageView>(R.id.iv_action)
                if (actionView != null) {
                    actionView.setVisibility(View.VISIBLE)
                    actionView.setImageResource(R.mipmap.party_member_group_ban_recover_icon)
                    actionView.setOnClickListener(
                        MultiActionClickListener(this@PartyMemberFragment, item, this, holder, 2)
                    )
                }
            }
        }
    }

    // --- Removing selected members ---

    class RemoveMembersConfirmCallback(val fragment: PartyMemberFragment) : RemoveMembersCheckDialog.OnCheckConfirmListener {
        /**
         * Collects the uids of the ticked rows and asks the view model to remove them. The
         * kickOutResult observer then clears the selection and reloads the list.
         */
        override fun onCheckConfirmed(checked: Boolean) {
            val uids = ArrayList<String>()
            for (position in fragment.multiChoiceAdapter.selectedPositions) {
                // Positions outside the current data are skipped, so a selection left from a
                // longer list cannot index past the end. For example, with selected positions [0,
                // 7] and 5 rows, only row 0's uid is sent.
                if (position >= 0 && position < fragment.multiChoiceAdapter.data.size) {
                    uids.add(fragment.multiChoiceAdapter.data[position].virtual_uid)
                }
            }
            // The dialog's checkbox is sent as "1" when checked and "0" otherwise.
            fragment.viewModel.kickOutMembers(fragment.partySession.room.id, uids, if (checked) "1" else "0")
        }
    }

    // --- Fragment lifecycle ---

    override fun onPause() {
        // On pause the fragment drops back to the base list for this user's role, so a return
        // never lands inside search, banned or multi-select. Nothing happens when onViewCreated
        // found no session.
        super.onPause()
        if (!::partySession.isInitialized) return
        if (partySession.isHostSelf()) {
            setMode(MODE_MEMBER_MANAGE)
        } else {
            setMode(MODE_MEMBER)
        }
    }

    override fun onResume() {
        // Reloads the banned list and reapplies the role-based mode each time the fragment
        // resumes, as long as a session was found.
        super.onResume()
        if (!::partySession.isInitialized) return
        refreshMode()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and not attached, so layout parameters from container are not
        // applied; the returned view is attached by the fragment framework.
        val view = inflater.inflate(R.layout.fragment_party_member, null, false)
        // Each lookup throws NullPointerException naming the id if the view is missing, so a
        // layout mismatch fails here rather than later. Lookups whose result is dropped serve only
        // as that check.
        val clEtSearch = findRequiredView<ConstraintLayout>(view, R.id.cl_et_search)
        findRequiredView<ConstraintLayout>(view, R.id.cl_head)
        val clHeadMember = findRequiredView<ConstraintLayout>(view, R.id.cl_head_member)
        val clHeadSearch = findRequiredView<ConstraintLayout>(view, R.id.cl_head_search)
        val clMultiChoiceHead = findRequiredView<ConstraintLayout>(view, R.id.cl_multi_choice_head)
        val etSearch = findRequiredView<EditText>(view, R.id.et_search)
        val ivDelete = findRequiredView<ImageView>(view, R.id.iv_delete)
        val ivMemberBan = findRequiredView<ImageView>(view, R.id.iv_member_ban)
        val ivMemberMultiChoice = findRequiredView<ImageView>(view, R.id.iv_member_multi_choice)
        val ivMultiKickOut = findRequiredView<ImageView>(view, R.id.iv_multi_kick_out)
        val ivMultiSort = findRequiredView<ImageView>(view, R.id.iv_multi_sort)
        findRequiredView<ImageView>(view, R.id.iv_search)
        val listViewBanned = findRequiredView<OfoListView>(view, R.id.list_view_banned)
        val listViewMember = findRequiredView<OfoListView>(view, R.id.list_view_member)
        val listViewMemberSearch = findRequiredView<OfoListView>(view, R.id.list_view_member_search)
        val listViewMultiChoice = findRequiredView<OfoListView>(view, R.id.list_view_multi_choice)
        val llBannedHead = findRequiredView<LinearLayout>(view, R.id.ll_banned_head)
        val tvMemberNum = findRequiredView<TextView>(view, R.id.tv_member_num)
        findRequiredView<TextView>(view, R.id.tv_member_title)
        val tvMultiRemove = findRequiredView<TextView>(view, R.id.tv_multi_remove)
        val tvMultiReturn = findRequiredView<TextView>(view, R.id.tv_multi_return)
        val tvSearch = findRequiredView<TextView>(view, R.id.tv_search)
        val viewMultiDivider = findRequiredView<View>(view, R.id.view_multi_divider)
        // The layout's root must be a ConstraintLayout, or this cast throws.
        val layout = view as ConstraintLayout
        // The argument order must match SearchBarBinding's constructor; swapping two views of the
        // same type would compile but wire the wrong view.
        binding = SearchBarBinding(
            layout,
            clEtSearch,
            clHeadMember,
            clHeadSearch,
            clMultiChoiceHead,
            etSearch,
            ivDelete,
            ivMemberBan,
            ivMemberMultiChoice,
            ivMultiKickOut,
            ivMultiSort,
            listViewBanned,
            listViewMember,
            listViewMemberSearch,
            listViewMultiChoice,
            llBannedHead,
            tvMemberNum,
            tvMultiRemove,
            tvMultiReturn,
            tvSearch,
            viewMultiDivider
        )
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a current session the method stops here, leaving adapters, listeners and
        // observers unset; onPause and onResume then do nothing.
        var session = PartyChatManager.getInstance().session
        if (session == null) return
        partySession = session

        memberAdapter = MemberListAdapter()
        bannedAdapter = BannedListAdapter()
        memberSearchAdapter = MemberListAdapter()
        multiChoiceAdapter = MultiChoiceAdapter()

        // Each of the four list views gets a vertical LinearLayoutManager and its own adapter
        // instance.
        val multiChoiceRecyclerView = binding.listViewMultiChoice.recyclerView
        multiChoiceRecyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        multiChoiceRecyclerView.setAdapter(multiChoiceAdapter)

        val memberRecyclerView = binding.listViewMember.recyclerView
        memberRecyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        memberRecyclerView.setAdapter(memberAdapter)

        val bannedRecyclerView = binding.listViewBanned.recyclerView
        bannedRecyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        bannedRecyclerView.setAdapter(bannedAdapter)

        val searchRecyclerView = binding.listViewMemberSearch.recyclerView
        searchRecyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        searchRecyclerView.setAdapter(memberSearchAdapter)

        // Load-more is switched off for the search list, and its empty view gets the
        // search-specific text.
        binding.listViewMemberSearch.updateLoadMoreState(false)
        binding.listViewMemberSearch.setEmptyViewText(getString(R.string.party_member_search_empty))

        binding.listViewMember.loadDataListener = LoadMoreListener(this)
        binding.listViewBanned.loadDataListener = RefreshListener(this)
        binding.listViewMemberSearch.loadDataListener = SearchListener(this)
        binding.listViewMultiChoice.loadDataListener = LoadStateListener(this)
        binding.clEtSearch.setOnClickListener(SearchBarClickListener(this, 27))
        binding.etSearch.addTextChangedListener(RoomSearchTextWatcher(this))
        binding.etSearch.setFilters(arrayOf<InputFilter>(NewlineInputFilter(this)))
        binding.ivDelete.setOnClickListener(DeleteClickListener(this, 27))
        binding.tvSearch.setOnClickListener(
            ClearOrCloseClickListener(this, 1)
        )

        val vm = viewModel
        // Each list observer follows the same pattern: an error goes to finishLoad with its
        // message and loadMore flag, and a success goes to setDataList with the data and paging
        // flags.
        observe(this, vm.memberListResult) { result ->
            if (result.error != null) {
                binding.listViewMember.finishLoad(result.error?.message, result.loadMore)
            } else {
                binding.listViewMember.setDataList(result.data, result.loadMore, result.hasMore)
            }
        }
        observe(this, vm.bannedListResult) { result ->
            if (result.error != null) {
                binding.listViewBanned.finishLoad(result.error?.message, result.loadMore)
            } else {
                binding.listViewBanned.setDataList(result.data, result.loadMore, result.hasMore)
            }
        }
        observe(this, vm.searchResult) { result ->
            if (result.error != null) {
                binding.listViewMemberSearch.finishLoad(result.error?.message, result.loadMore)
            } else {
                binding.listViewMemberSearch.setDataList(result.data, result.loadMore, result.hasMore)
                // The empty view is shown only after a successful search result, which pairs with
                // setMode hiding it when search mode is entered.
                binding.listViewMemberSearch.loadingEmpty?.setVisibility(View.VISIBLE)
            }
        }
        observe(this, vm.memberNumText) { text ->
            binding.tvMemberNum.setText(text)
        }
        // After a kick-out, the selection is cleared before page 1 is reloaded in the current
        // sortOrder, because the stored positions would point at different rows once removed
        // members are gone.
        observe(this, vm.kickOutResult) {
            multiChoiceAdapter.selectedPositions.clear()
            updateMultiChoiceButtons()
            sortMembers(sortOrder, false)
        }
        observe(this, vm.multiChoiceListResult) { result ->
            if (result.error != null) {
                binding.listViewMultiChoice.finishLoad(result.error?.message, result.loadMore)
            } else {
                // Members the session reports as managers cannot be selected for removal
                val users = ArrayList<UserInfo>()
                for (user in result.data) {
                    if (!partySession.isManager(user.virtual_uid)) {
                        users.add(user)
                    }
                }
                binding.listViewMultiChoice.setDataList(users, result.loadMore, result.hasMore)
            }
        }

        // Runs once the observers are in place. The host-only listeners below are attached
        // afterwards; for other users those controls stay hidden by setMode and are never wired.
        refreshMode()

        if (partySession.isHostSelf()) {
            binding.ivMemberBan.setOnClickListener(
                ClickDispatcher(this, 29)
            )
            binding.llBannedHead.setOnClickListener(
                BannedHeadClickListener(this, 26)
            )
            binding.ivMemberMultiChoice.setOnClickListener(
                DialogClickListener(this, 21)
            )
        }
    }

    /**
     * Holds only MODE_MEMBER, a compile-time constant that also serves as the initial value of
     * currentMode.
     */
    companion object {
        const val MODE_MEMBER: Int = 0
    }
}

// Finds a required child view, failing the same way generated view bindings do when it is missing
private fun <T : View> findRequiredView(root: View, id: Int): T =
    ViewBindings.findChildViewById<T>(root, id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
