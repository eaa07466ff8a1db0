/*
 * Shows the user's friends in a paged list and hands picked users to a listener, either one at a
 * time or as a multi-selection confirmed with a button. The view model's friend-list results drive
 * the list, and each page's last item becomes the cursor (lastUserId, lastTs) that
 * ContactLoadListener sends with the next fetch. In multi-select mode, selectedUsers is the shared
 * state: item clicks toggle it, contact rows draw check marks from it and the confirm button
 * counts it. binding is assigned in onCreateView, so the mode and confirm helpers work only after
 * the view exists.
 */
package app.hilt2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click2.ListItemAdapter as SimpleQuickAdapter
import app.timeline.user.PartyUserViewModel
import app.touch.TouchRouterListener
import app.ui.binding.CornerImageBinding
import app.ui.binding.ViewPartyBioMentionContactSelectedItemBinding
import app.ui.binding.UserPickerBinding
import app.ui2.loadImage
import app.ui2.observe
import app.ui2.showMessage
import app.base.ext.ScreenUtils as DensityUtils
import app.base.ext.ScreenUtils as ScreenUtils2
import app.views.BindingViews
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.app.R
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError

class MentionPickerDialog : BaseHiltFragment() {

    /**
     * Receives picks; in single mode a one-user list, in multi mode the whole selection.
     */
    interface MentionPickerListener {
        fun onSelectionChanged(selectedUsers: ArrayList<UserInfo>)

        /** The confirm button hands over the selection the same way. */
        fun onConfirm(selectedUsers: ArrayList<UserInfo>) = onSelectionChanged(selectedUsers)
    }

    /**
     * Fragment-scoped view model; ContactLoadListener reaches it through this public property to
     * fetch further pages.
     */
    val viewModel: PartyUserViewModel by viewModels()
    private lateinit var binding: UserPickerBinding

    val contactAdapter by lazy { ContactAdapter() }
    private val selectedAdapter by lazy { SelectedUserAdapter() }

    /**
     * setSelectMode reacts only to 1 and 2; any other value is stored but changes no views.
     */
    private var selectMode = 1 // 1 = normal, 2 = multi-select
    private val selectedUsers = ArrayList<UserInfo>()

    /** The picked users, as the confirm click hands them to the listener. */
    val selection: ArrayList<UserInfo> get() = selectedUsers
    /**
     * Paging cursor: zero and null mean the first page, and otherwise they hold the last loaded
     * item's ts and user_id.
     */
    var lastTs = 0
    var lastUserId: String? = null
    var selectionListener: MentionPickerListener? = null
    /** The selection listener under the name the bio editor sets. */
    var listener: MentionPickerListener?
        get() = selectionListener
        set(value) { selectionListener = value }
    /** How many more mentions the opener's text takes; the bio editor sets it. */
    var remainingCount = 0
    private var extraFlag = 0
    /**
     * Starts at 5dp and is replaced in onViewCreated with a width-based value before the strip is
     * given any items.
     */
    private var avatarMargin = DensityUtils.dp2px(5f)

    override fun isDraggable(): Boolean = false

    /**
     * With three users picked the button reads "Confirm(3)" and is enabled; with none it reads
     * "Confirm" and is disabled.
     */
    fun updateConfirmButton() {
        val text = if (selectedUsers.size > 0) "Confirm(${selectedUsers.size})" else "Confirm"
        binding.tvConfirm.text = text
        binding.tvConfirm.isEnabled = selectedUsers.size > 0
    }

    /** setSelectMode under the name the mode button's handler calls. */
    fun selectPosition(mode: Int) = setSelectMode(mode)

    /** The listener and the selection, as the confirm button's handler reads them. */
    val onConfirmListener: MentionPickerListener? get() = selectionListener

    /**
     * Mode 1 empties the selection and hides the strip, confirm and cancel. Mode 2 shows confirm
     * and cancel but leaves the strip for the item click to show once something is picked. Both
     * modes refresh the contact list so the check icons appear or disappear.
     */
    fun setSelectMode(mode: Int) {
        selectMode = mode
        when (mode) {
            1 -> {
                binding.tvMultiSelect.visibility = View.VISIBLE
                binding.rvSelected.visibility = View.GONE
                binding.tvConfirm.visibility = View.GONE
                binding.tvCancel.visibility = View.GONE
                selectedUsers.clear()
                contactAdapter.notifyDataSetChanged()
            }
            2 -> {
                binding.tvMultiSelect.visibility = View.GONE
                binding.tvConfirm.visibility = View.VISIBLE
                binding.tvCancel.visibility = View.VISIBLE
                updateConfirmButton()
                contactAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Binds views by hand: missingId is advanced before each lookup, so the exception names the
     * first required view that is absent. ll_select and tv_title are checked for presence but not
     * kept in the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_bio_mention, null, false)
        var missingId = R.id.list_view
        val listView = BindingViews.findChildViewById<OfoListView>(R.id.list_view, root)
        if (listView != null) {
            missingId = R.id.ll_select
            if (BindingViews.findChildViewById<LinearLayout>(R.id.ll_select, root) != null) {
                missingId = R.id.rv_selected
                val rvSelected = BindingViews.findChildViewById<RecyclerView>(R.id.rv_selected, root)
                if (rvSelected != null) {
                    missingId = R.id.tv_cancel
                    val tvCancel = BindingViews.findChildViewById<TextView>(R.id.tv_cancel, root)
                    if (tvCancel != null) {
                        missingId = R.id.tv_confirm
                        val tvConfirm = BindingViews.findChildViewById<TextView>(R.id.tv_confirm, root)
                        if (tvConfirm != null) {
                            missingId = R.id.tv_multi_select
                            val tvMultiSelect = BindingViews.findChildViewById<TextView>(R.id.tv_multi_select, root)
                            if (tvMultiSelect != null) {
                                missingId = R.id.tv_title
                                if (BindingViews.findChildViewById<TextView>(R.id.tv_title, root) != null) {
                                    binding = UserPickerBinding(
                                        root as ConstraintLayout,
                                        listView,
                                        rvSelected,
                                        tvCancel,
                                        tvConfirm,
                                        tvMultiSelect
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A first page with no friends hides the multi-select button, since there is nothing to
        // pick.
        observe(this, viewModel.friendListLiveData) { result ->
            if (!result.loadMore && result.data.isEmpty()) {
                binding.tvMultiSelect.visibility = View.GONE
            }
            if (result.data.isNotEmpty()) {
                // The last item becomes the cursor, so if a page ends with user "u9" at ts 42, the
                // next load-more fetches (0, "u9", 42).
                val lastItem = result.data[result.data.size - 1]
                lastUserId = lastItem.user_id
                lastTs = lastItem.ts
            }
            // The page is handed over with its loadMore and hasMore flags, even when empty, so the
            // list view can show its empty state or stop paging.
            binding.listView.setDataList(result.data, result.loadMore, result.hasMore)
        }
        observe(this, viewModel.errors, ErrorToastAction)

        binding.tvMultiSelect.setOnClickListener { setSelectMode(2) }
        binding.tvCancel.setOnClickListener { setSelectMode(1) }
        // Passes the live selection list rather than a copy.
        binding.tvConfirm.setOnClickListener { selectionListener?.onSelectionChanged(selectedUsers) }

        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvSelected.layoutManager = layoutManager
        binding.rvSelected.adapter = selectedAdapter

        // Worked example on a 1080px-wide screen at density 3: 50dp is 150px and 240dp is 720px,
        // so (1080 − 150 − 720) / 9 gives about 23px of end margin per selected avatar.
        avatarMargin = (ScreenUtils2.getScreenWidth() - DensityUtils.dp2px(50f) - DensityUtils.dp2px(240f)) / 9
        selectedAdapter.setItems(selectedUsers)

        binding.listView.recyclerView.setHasFixedSize(true)
        binding.listView.setEmptyViewResource(R.mipmap.friend_list_empty_icon_white)
        binding.listView.setEmptyViewText(getString(R.string.there_nothing_here))
        val rv = binding.listView.recyclerView
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = contactAdapter
        binding.listView.setLoadDataListener(ContactLoadListener(this))
        // In multi mode a click toggles the user by virtual_uid, so a different object for the
        // same user still matches. The strip is shown only while the selection is non-empty. Both
        // adapters are refreshed, one for the check marks and one for the strip, and then the
        // confirm label. In single mode the user is handed over at once as a one-element list.
        contactAdapter.setOnItemClickListener { _, _, position ->
            val user = contactAdapter.getItem(position)
            if (selectMode == 2) {
                val existing = selectedUsers.firstOrNull { it.virtual_uid == user.virtual_uid }
                if (existing != null) selectedUsers.remove(existing) else selectedUsers.add(user)
                binding.rvSelected.visibility = if (selectedUsers.isEmpty()) View.GONE else View.VISIBLE
                selectedAdapter.notifyDataSetChanged()
                contactAdapter.notifyDataSetChanged()
                updateConfirmButton()
            } else {
                selectionListener?.onSelectionChanged(arrayListOf(user))
            }
        }

        // Resets the cursor and loads the first page, the same request ContactLoadListener makes
        // when loadMore is false.
        lastUserId = null
        lastTs = 0
        viewModel.fetchFriendPage(0, lastUserId, lastTs)
    }

    // ---- Inner Adapters ----

    inner class ContactAdapter : SimpleQuickAdapter<UserInfo, BaseViewHolder>(
        R.layout.view_party_bio_mention_contact_item, null
    ) {
        /**
         * Looks up the row views on every bind and throws naming the first missing one. The check
         * icon shows only in multi mode, and it is marked selected when the selection holds a user
         * with the same virtual_uid.
         */
        override fun convert(holder: BaseViewHolder, item: UserInfo) {
            val itemView = holder.itemView
            var missingId = R.id.avatar
            val avatar = BindingViews.findChildViewById<LitCornerImageView>(R.id.avatar, itemView)
            if (avatar != null) {
                missingId = R.id.iv_select
                val ivSelect = BindingViews.findChildViewById<ImageView>(R.id.iv_select, itemView)
                if (ivSelect != null) {
                    missingId = R.id.tv_name
                    val tvName = BindingViews.findChildViewById<TextView>(R.id.tv_name, itemView)
                    if (tvName != null) {
                        missingId = R.id.tv_show_id
                        val tvShowId = BindingViews.findChildViewById<TextView>(R.id.tv_show_id, itemView)
                        if (tvShowId != null) {
                            val root = itemView as ConstraintLayout
                            val itemBinding = CornerImageBinding(root, avatar, ivSelect, tvName, tvShowId)

                            // Background and touch listener are set again on every bind; the touch
                            // listener is built from this row's binding with code 4.
                            root.background = ColorDrawable(Color.WHITE)
                            root.setOnTouchListener(TouchRouterListener(itemBinding, 4))

                            loadImage(avatar, item.avatar)
                            tvName.text = item.getNicknameVirtualShow()
                            tvShowId.text = item.init_num
                            ivSelect.visibility = if (selectMode == 2) View.VISIBLE else View.GONE
                            ivSelect.isSelected = selectedUsers.any { it.virtual_uid == item.virtual_uid }
                            return
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
        }
    }

    inner class SelectedUserAdapter : SimpleQuickAdapter<UserInfo, BaseViewHolder>(
        R.layout.view_party_bio_mention_contact_selected_item, null
    ) {
        /**
         * Each selected avatar gets the width-derived end margin, applied on every bind so
         * recycled rows use the current value.
         */
        override fun convert(holder: BaseViewHolder, item: UserInfo) {
            val itemView = holder.itemView
            val avatar = BindingViews.findChildViewById<LitCornerImageView>(R.id.avatar, itemView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(R.id.avatar)
                )
            ViewPartyBioMentionContactSelectedItemBinding(itemView as ConstraintLayout, avatar)
            loadImage(avatar, item.avatar)
            val lp = avatar.layoutParams as ConstraintLayout.LayoutParams
            lp.marginEnd = avatarMargin
            avatar.layoutParams = lp
        }
    }

    /**
     * Errors without a message show nothing; otherwise the message is passed to showMessage with
     * the arguments 0 and 7.
     */
    object ErrorToastAction : (LitNetError) -> Unit {
        override fun invoke(error: LitNetError) {
            error.message?.let { showMessage(it, 0, 7) }
        }
    }
}
