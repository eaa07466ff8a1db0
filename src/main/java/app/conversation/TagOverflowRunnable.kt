/*
 * Trims a FlowLayout of tags that no longer fits so that it ends with a "+N" count badge. When
 * run, it counts the children whose local visible rect is non-empty, rebuilds the layout from the
 * first entries of the tag list, and appends a badge inflated from SelectedTagBinding. Inflation
 * and resources come from adapter.context. Nothing changes when every child is visible or none is.
 */
package app.conversation

import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.get
import com.nex3z.flowlayout.FlowLayout
import com.sylabex.app.R
import com.sylabex.ofo.business.profile.views.DetailTagView
import com.sylabex.ofo.business.user.entity.TagItem
import app.core2.ThreadUtils
import app.ui.binding.SelectedTagBinding

class TagOverflowRunnable(
    private val source: ThreadUtils.Dispatcher,
    private val layout: FlowLayout,
    private val tags: ArrayList<TagItem>,
    private val adapter: UnreadCardAdapter
) : Runnable {
    override fun run() {
        if (layout.childCount >= 1) {
            val count = layout.childCount
            var visible = 0
            for (i in 0 until count) {
                val ch = layout[i]
                // getLocalVisibleRect returns false for a child clipped entirely out of view, so
                // only children at least partly shown are counted.
                if (ch.getLocalVisibleRect(Rect())) visible++
            }
            // Nothing is done when all children fit, or when none is measured visible yet, as
            // before layout.
            if (visible < layout.childCount && visible > 0) {
                // One is added because one visible slot is given up for the badge: 8 children with
                // 5 visible give +4.
                val overflow = layout.childCount - visible + 1
                if (!tags.isEmpty()) {
                    // keep is the smaller of tags.size and visible, and final drops one more slot
                    // for the badge, so 5 visible children and 8 tags rebuild 4 tags followed by
                    // +4.
                    val keep = if (tags.size < visible) tags.size else visible
                    val final = keep - 1
                    // With fewer than one tag left to show, the layout is kept as it is.
                    if (final >= 1) {
                        layout.removeAllViews()
                        try {
                            for (tag in tags.subList(0, final)) {
                                val textSize = 12.0f
                                layout.addView(DetailTagView.TagViewFactory.create(adapter.context, tag, textSize))
                            }
                        } catch (e: Exception) {
                            // the count badge is only added once all visible tags were added
                            return
                        }
                        val inflater = LayoutInflater.from(adapter.context)
                        val bind = SelectedTagBinding.inflate(inflater)
                        bind.tagName.apply {
                            setTextSize(12.0f)
                            text = "+$overflow"
                        }
                        // The cancel icon of the selected-tag layout is hidden so the badge shows
                        // only the count.
                        bind.cancel.apply { visibility = View.GONE }
                        val context = adapter.context
                        val badge = context.getDrawable(R.drawable.selected_tags_left_count)
                        bind.root.apply {
                            background = badge
                        }
                        bind.tagName.apply {
                            setTextColor(Color.parseColor("#838995"))
                        }
                        layout.addView(bind.root)
                    }
                }
            }
        }
    }
}
