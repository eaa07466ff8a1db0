package app.profile

import android.view.View
import app.profile.photo.PagerTagAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * A tap on a tag of one class page of the tag editor: the tag is selected or deselected in the
 * result that all pages share (tagsResult.tagSelectedSet), which the save sends.
 */
class TagClickListener(private val fragment: TagPageFragment, private val adapter: PagerTagAdapter) : OnItemClickListener {
    override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val result = fragment.viewModel.tagsResult.value ?: return
        val item = adapter.getItem(position)
        val others = result.tagSelectedSet.orEmpty().filterNot { it.tag_id == item.tag_id }
        item.isSelected = !item.isSelected
        result.tagSelectedSet = if (item.isSelected) others + item else others
        adapter.notifyItemChanged(position)
    }
}
