/*
 * Tag-click handler for InterestsFragment that toggles a tag in both allTags and selectedItems,
 * mirrors the state onto the item views and the TagItem, and enables titleText only while
 * something is selected.
 */
package app.login.register

import analytics.GAEvent
import android.view.View
import android.widget.TextView
import app.config3.StrategyConfigHolder
import app.selection.TagAdapter
import app.ui2.ImageUrlUtils
import com.sylabex.ofo.business.user.entity.TagItem

class TagSelectListener(private val fragment: InterestsFragment) : TagAdapter.OnTagClickListener {
    override fun onTagSelected(tagItem: TagItem, itemView: View, textView: TextView) {
        // isReady gates the click event, so it is logged only for the first tap made while the
        // flag is still false.
        if (!fragment.isReady) {
            val event = GAEvent("click")
            event.put("page_name", "interests")
            event.put("page_element", "tag")
            event.put("campaign", "register")
            event.track2()
            fragment.isReady = true
        }

        // allTags is created here when null, which is what keeps the !! below from throwing.
        fragment.allTags?: run { fragment.allTags = ArrayList() }
        val currentSelectTagIds = fragment.allTags

        // Membership is decided by allTags; selectedItems is updated alongside it in both
        // branches.
        if (currentSelectTagIds!!.contains(tagItem)) {
            fragment.allTags?.remove(tagItem)
            fragment.selectedItems.remove(tagItem)
            itemView.isSelected = false
            textView.isSelected = false
            tagItem.isSelected = false
        }else {
            // The limit falls back to 20 when no strategy value is set. Example: with 20 tags
            // already chosen, adding is refused with a message and the early return leaves
            // titleText unchanged.
            val maxNum = StrategyConfigHolder.strategySettings?.register_data?.interest_max_num ?: 20
            if ((fragment.allTags?.size ?: 0) >= maxNum){
                ImageUrlUtils.showMessage("The number of selected tags has reached the maximum", 0, 7)
                return
            }

            fragment.allTags?.add(tagItem)
            fragment.selectedItems.add(tagItem)
            itemView.isSelected = true
            textView.isSelected = true
            tagItem.isSelected = true
        }
        fragment.binding.titleText.isEnabled = fragment.selectedItems.isNotEmpty()
    }
}
