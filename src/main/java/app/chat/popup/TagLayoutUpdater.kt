/*
 * Trims a profile card's tag row after layout so that overflowing tags collapse into one count
 * chip. It counts the children that are at least partly on screen and rebuilds the row from the
 * first tags that fit, minus one slot. It then appends a "+N" chip and restores full opacity once
 * the chip is about to draw. The early exits that leave the row as laid out set alpha to 1
 * directly.
 */
package app.chat.popup

import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core2.ThreadUtils
import app.ui.binding.SelectedTagBinding
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.views.ProfileCardView
import com.sylabex.ofo.business.user.entity.TagItem
import app.base.ext.ScreenUtils as DensityUtils

class TagLayoutUpdater(val holder: ThreadUtils.Dispatcher, val card: ProfileCardView, tags: ArrayList<TagItem>) :
    Runnable {
    val tags: List<TagItem> = tags

    override fun run() {
        if (card.binding.labelContent.childCount < 1) {
            card.binding.labelContent.alpha = 1.0f
            return
        }
        val labelContent: ViewGroup = card.binding.labelContent
        val visibleRect = Rect()
        var visibleCount = 0
        // getLocalVisibleRect returns false for a child lying wholly outside the visible area, so
        // this counts the children that are at least partly shown.
        for (index in 0 until labelContent.childCount) {
            if (labelContent.getChildAt(index).getLocalVisibleRect(visibleRect)) {
                visibleCount++
            }
        }
        // Acts only when some but not all children are visible; if none or all of them are
        // visible, the row stays as laid out.
        if (visibleCount < card.binding.labelContent.childCount && visibleCount > 0) {
            // For example, 7 children with 4 visible gives 7 - 4 + 1 = 4. The +1 counts the
            // visible tag that is dropped below to make room for the chip.
            val hiddenCount = card.binding.labelContent.childCount - visibleCount + 1
            if (tags.isEmpty()) {
                card.binding.labelContent.alpha = 1.0f
                return
            }
            // For example, 10 tags with 4 visible gives fitCount 4 and shownCount 3, which leaves
            // one visible slot for the chip.
            val fitCount: Int = if (tags.size < visibleCount) tags.size else visibleCount
            val shownCount = fitCount - 1
            // With a single visible slot there is no room for a tag beside the chip, so the row is
            // left unchanged.
            if (shownCount < 1) {
                card.binding.labelContent.alpha = 1.0f
                return
            }
            card.binding.labelContent.removeAllViews()
            try {
                tags.subList(0, shownCount).forEach {
                    card.binding.labelContent.addView(
                        card.createTagView(
                            card.context,
                            it
                        )
                    )
                }
            } catch (e: Exception) {
                // If building a tag view throws, the row keeps only the tags added so far, gets no
                // chip, and its alpha is not touched.
                return
            }
            val tagBinding: SelectedTagBinding =
                SelectedTagBinding.inflate(LayoutInflater.from(card.context))
            val tagName: TextView = tagBinding.tagName.apply { textSize = 12.0f }
            tagName.text = "+$hiddenCount"
            val layoutParams = tagName.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = DensityUtils.dpToPx(9.0f)
            layoutParams.rightMargin = DensityUtils.dpToPx(9.0f)
            layoutParams.topMargin = DensityUtils.dpToPx(5.0f)
            layoutParams.bottomMargin = DensityUtils.dpToPx(5.0f)
            tagBinding.cancel.visibility = View.GONE
            val drawable = card.context.getDrawable(R.drawable.selected_tags_left_count)
            val root: View = tagBinding.root
            root.background = drawable
            tagName.setTextColor(Color.parseColor("#838995"))
            card.binding.labelContent.addView(root)
            try {
                // Opacity is restored on the chip's next pre-draw pass, after the rebuilt row has
                // been laid out. If registering the listener throws, alpha is set right away
                // instead.
                androidx.core.view.OneShotPreDrawListener.add(root, FadeInRunnable(card))
            } catch (e: Exception) {
                card.binding.labelContent.alpha = 1.0f
            }
        } else {
            card.binding.labelContent.alpha = 1.0f
        }
    }
}
