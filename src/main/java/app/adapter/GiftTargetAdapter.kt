package app.adapter

import android.view.View
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import app.ui.binding.AvatarImageBinding
import app.ui2.loadImage

/**
 * The receivers of a gift, one avatar each; any number of them can be selected at once. Tapping
 * a row toggles it and then calls [onItemClick].
 */
class GiftTargetAdapter :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.view_suit_gift_send_target, null) {

    /** virtual_uid of each selected receiver. */
    private val selectedUids = LinkedHashSet<String>()

    var onItemClick: ((BaseQuickAdapter<*, *>, View, Int) -> Unit)? = null

    init {
        setOnItemClickListener { adapter, view, position ->
            toggleSelection(position, false)
            onItemClick?.invoke(adapter, view, position)
        }
    }

    private fun isSelected(user: UserInfo) = selectedUids.contains(user.virtual_uid)

    /** The selected receivers, in list order. */
    fun getSelectedUsers(): List<UserInfo> = data.filter { isSelected(it) }

    /** Marks the receivers with these virtual_uids as selected, besides those already selected. */
    fun selectUsers(uids: List<String?>) {
        uids.filterNotNull().forEach { selectedUids.add(it) }
        notifyDataSetChanged()
    }

    fun selectUsers(uids: Set<String>) = selectUsers(uids.toList())

    /** The receivers shown, in list order (the adapter's data). */
    val items: MutableList<UserInfo>
        get() = data

    /** The selected virtual_uids themselves; a caller that changes them redraws the list. */
    val selectedUserIds: MutableSet<String>
        get() = selectedUids

    fun selectAll() {
        data.forEach { user -> user.virtual_uid?.let { selectedUids.add(it) } }
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedUids.clear()
        notifyDataSetChanged()
    }

    /**
     * Toggles the row at [position], the others staying as they are; with [single] (a ring: one
     * receiver only) the row becomes the only one selected.
     */
    fun toggleSelection(position: Int, single: Boolean) {
        val uid = data.getOrNull(position)?.virtual_uid ?: return
        if (single) {
            selectedUids.clear()
            selectedUids.add(uid)
        } else if (!selectedUids.remove(uid)) {
            selectedUids.add(uid)
        }
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        val selected = isSelected(item)
        holder.itemView.isSelected = selected
        AvatarImageBinding.bind(holder.itemView).run {
            avatar.loadImage(item.avatar)
            selectImage.isVisible = selected
        }
    }
}
