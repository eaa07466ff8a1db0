/*
 * Shows a paged friend list and, when a row is tapped, sends the activity notice passed in the
 * arguments to that friend through the shared view model. ContactDialogLauncher puts the notice
 * and a source string into the arguments, and onViewCreated reads them back, closing the sheet at
 * once if the notice is absent. The friend-list observer moves the paging cursor to the last user
 * of each page and hands the rows to the list view. The load listener and the first fetch both
 * read that cursor, and ContactAdapter draws each UserInfo row.
 */
package com.sylabex.party.activitynotice

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.party.view.LevelIconBinder
import app.party.view.MemberGroupBinder
import app.party.view.RankBinder
import app.party.view.RoleBadgeHelper
import party.activitynotice.BaseFragment
import party.activitynotice.FrameAvatarClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.components.GenderView
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.entity.ActivityNoticeInfo
import com.sylabex.party.view.LevelIconView
import app.ui.binding.ContributeBinding
import databinding.DialogPartyActivityNoticeContactBinding
import app.ui.binding.FrameInfoBinding as ViewPartyFollowItemBinding
import app.ui.LiteEyeUtils
import app.ui2.ImageUrlUtils
import app.text2.observe
import app.timeline.user.PartyUserViewModel

class ActivityNoticeContactDialog : BaseFragment() {

    // This sheet is no Hilt entry point; its host activity's factory builds the injected model.
    val viewModel: PartyUserViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    /**
     * Created on first use, then attached to the RecyclerView in onViewCreated and reused for
     * every page.
     */
    private val adapter: ContactAdapter by lazy { ContactAdapter() }

    /**
     * Set in onCreateView, so any read before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogPartyActivityNoticeContactBinding

    // Paging cursor: id and timestamp of the last loaded user
    var lastTs = 0
    var lastUserId: String? = null
    /**
     * Stays null when the "info" argument is missing or of the wrong type, and item clicks do
     * nothing while it is null.
     */
    private var noticeInfo: ActivityNoticeInfo? = null
    /**
     * Passed unchanged to sendActivityNotice and stays empty when no "source" argument was given.
     */
    var source: String = ""

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val contactBinding = DialogPartyActivityNoticeContactBinding.inflate(inflater)
        this.binding = contactBinding

        return contactBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast gives null instead of throwing when the key is absent or holds another
        // type.
        noticeInfo = arguments?.getSerializable("info") as? ActivityNoticeInfo
        if (noticeInfo == null) {
            // dismissAllowingStateLoss avoids the IllegalStateException that dismiss can raise
            // once the host has saved its state.
            dismissAllowingStateLoss()
            return
        }
        source = arguments?.getString("source") ?: ""
        observe(this, viewModel.friendListLiveData) { userInfoListResult ->
            if (userInfoListResult.data.isNotEmpty()) {
                // For a page of 20 users, index 19 supplies lastUserId and lastTs for the next
                // load-more, and an empty page leaves the cursor unchanged.
                val lastUser = userInfoListResult.data[userInfoListResult.data.size - 1]
                lastUserId = lastUser.user_id
                lastTs = lastUser.ts
            }
            binding.listContact.setDataList(userInfoListResult.data, userInfoListResult.loadMore, userInfoListResult.hasMore)
        }
        observe(this, viewModel.errors) { litNetError ->
            litNetError.message?.let { str ->
                ImageUrlUtils.showMessage(str, 0, 7)
            }
        }
        binding.toolbarBack.setOnClickListener { dismiss() }

        binding.listContact.setEmptyViewResource(R.mipmap.list_empty_item_placeholder)
        binding.listContact.setEmptyViewText("No search result")
        val recyclerView = binding.listContact.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // Each later load passes its type through; a load-more uses the cursor taken from the last
        // user of the previous page, while a refresh (type 0) starts again from the beginning.
        binding.listContact.setLoadDataListener { type ->
            if (!type) {
                lastUserId = null
                lastTs = 0
            }
            viewModel.fetchFriendPage(if (type) 1 else 0, lastUserId, lastTs)
        }
        adapter.setOnItemClickListener { _, _, position ->
            val userInfo = adapter.getItem(position)
            // The local copy gives a non-null value for the call even though the field is a
            // mutable var.
            val info = noticeInfo ?: return@setOnItemClickListener
            viewModel.sendActivityNotice(info, userInfo, source)
        }
        // The first fetch clears the cursor just as a refresh does, so it always requests the
        // first page (type 0).
        lastUserId = null
        lastTs = 0
        viewModel.fetchFriendPage(0, lastUserId, lastTs)
    }

    object ContactDialogLauncher {
        fun show(context: Context, info: ActivityNoticeInfo, source: String) {
            val dialog = ActivityNoticeContactDialog()
            // These keys must match the ones onViewCreated reads back, "info" and "source".
            dialog.arguments = bundleOf(
                Pair("info", info),
                Pair("source", source)
            )
            LiteEyeUtils.showDialogSafely(context, dialog)
        }
    }

    /**
     * Starts with no data (null list) and gets its rows from the list view's setDataList calls.
     */
    private class ContactAdapter : BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.view_party_follow_item, null) {

        override fun convert(helper: BaseViewHolder, item: UserInfo) {
            // A fresh view binding over the recycled itemView sits alongside the getView lookups
            // on that same view.
            val binding = ViewPartyFollowItemBinding.bind(helper.itemView)
            val  avatar = helper.getView<FrameAvatarView>(R.id.avatar)
            avatar.bindUser(item, true)
            avatar.setOnClickListener(FrameAvatarClickListener(avatar, item))
            val genderView = helper.getView<GenderView>(R.id.gender_view)
            genderView.setGender(item)

            val roleView = helper.getView<TextView>(R.id.role)
            RoleBadgeHelper.applyRoleBadge(roleView, item.virtual_uid)

            RankBinder.bindRankItem(
                ContributeBinding.bind(helper.getView(R.id.merge_layout)),
                item.local_rank_info
            )
            val levelIconView = helper.getView<LevelIconView>(R.id.level_icon)
            LevelIconBinder.bindLevelIcon(levelIconView, item)
            binding.wealthIcon.updateLevel(item, true)
            MemberGroupBinder.bindGroupBadgeDefaults(
                binding.memberLevelInfo, item,
                25f, 5.5f, "members_user_medal"
            )
            helper.setText(R.id.title, item.nickname)
            binding.title.requestLayout()
            binding.activeDay.text = item.online_status
            // The active-day container is hidden when the status is null or empty, so no blank
            // badge is left showing.
            binding.flActiveDay.visibility = if (item.online_status.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

}
