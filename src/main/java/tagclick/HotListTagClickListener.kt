package tagclick

import android.view.View
import app.party.EmptyHolderV
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sylabex.party.PartyHomeFragment
import org.greenrobot.eventbus.EventBus

/**
 * Item clicks of the app's tag lists, chosen by [kind]; [target] must be the type its branch casts
 * to. A kind not listed does nothing.
 */
class HotListTagClickListener(@JvmField val target: Any?, @JvmField val kind: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            17 -> {
                // A party home hot tag: a click selects it, a second click deselects it. The
                // Hot Room list then reloads with the rooms of the selected tags first.
                val fragment = target as PartyHomeFragment
                val tagAdapter = fragment.roomListAdapter
                val item = tagAdapter.getItemOrNull(position) ?: return
                if (tagAdapter.selectedTags.contains(item)) {
                    tagAdapter.selectedTags.remove(item)
                } else {
                    tagAdapter.selectedTags.add(item)
                }
                // The adapter's rows carry only the tag names; the ids stand at the same position
                // in the fetched (name, id) list.
                val tags = fragment.partyHomeViewModel.hotListTags.value.orEmpty()
                tagAdapter.pendingTabScroll.clear()
                tagAdapter.data.forEachIndexed { index, row ->
                    val tag = tags.getOrNull(index)
                    if (tag != null && tagAdapter.selectedTags.contains(row)) {
                        tagAdapter.pendingTabScroll.add(Pair(tag.first, tag.second ?: 0))
                    }
                }
                tagAdapter.notifyItemChanged(position)
                EventBus.getDefault().post(EmptyHolderV())
            }
        }
    }
}
