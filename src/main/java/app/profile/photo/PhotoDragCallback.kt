/*
 * Drives drag-to-reorder for the photo grid through ItemTouchHelper. Long-press drag is off, so a
 * drag starts only through an explicit startDrag call, and it may move in four directions with no
 * swipe. onMove shifts entries in the pictures list one step at a time and notifies the adapter,
 * and it accepts moves only among filled slots after position 0. While a drag runs, the child
 * views at indices 0 and 1 are dimmed when they hold the first picture or an empty slot. clearView
 * restores the dragged view and the dimmed views, then reports the list to the
 * OrderChangeListener.
 */
package app.profile.photo

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.profile2.UploadedPhotosChecker
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import java.util.Collections

/**
 * onMove reorders pictures in place and only calls notifyItemMoved, so the grid shows the new
 * order only if the adapter displays this same list.
 */
class PhotoDragCallback(
    private val recyclerView: RecyclerView,
    private val adapter: PhotoAdapter,
    private var pictures: MutableList<UploadPictureBean>,
    updatePhotoListener: UploadedPhotosChecker
) : ItemTouchHelper.Callback() {

    /**
     * The checker passed in is used only through this interface, so UploadedPhotosChecker must
     * implement OrderChangeListener.
     */
    private val orderChangeListener: OrderChangeListener = updatePhotoListener
    private val pictureList: List<UploadPictureBean> = pictures

    /**
     * Holds the filedId of the first picture, captured when a drag starts and cleared in
     * clearView. Views holding this id, or a null id, are dimmed.
     */
    private var selectedFiledId: String? = null
    /**
     * Views dimmed to 0.4 alpha are remembered here so clearView can restore them and
     * onSelectedChanged skips a view already handled.
     */
    private var firstHighlightView: View? = null
    private var secondHighlightView: View? = null

    interface OrderChangeListener {
        fun onOrderChanged(changedPictures: MutableList<UploadPictureBean>)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // When the state leaves idle, the dragged view is scaled up to 1.15x, made slightly
        // transparent and has its badge hidden.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder?.itemView?.animate()?.scaleX(1.15f)?.scaleY(1.15f)?.setDuration(100)?.start()
            viewHolder?.itemView?.alpha = 0.9f
            viewHolder?.itemView?.findViewById<View>(R.id.modify)?.let { it.visibility = View.GONE }
            // pictures[0] is read without a check, so the list must be non-empty when a drag
            // starts.
            selectedFiledId = pictures[0].filedId
            // getChildAt counts attached child views, not adapter positions.
            val firstView = recyclerView.getChildAt(0)
            val secondView = if (recyclerView.childCount > 1) {
                recyclerView.getChildAt(1)
            } else {
                null
            }
            // The first child is dimmed unless it holds a filedId that is non-null and different
            // from the first picture's. So it is dimmed when it holds the first picture or an
            // empty slot.
            if (firstHighlightView != firstView && firstView.tag is UploadPictureBean) {
                if (!TextUtils.equals((firstView.tag as UploadPictureBean).filedId, selectedFiledId)
                    && !TextUtils.equals((firstView.tag as UploadPictureBean).filedId, null)
                ) {
                    // 可放置项
                } else {
                    firstHighlightView = firstView
                    firstView.alpha = 0.4f
                }
            }
            // Applies the same rule to the second child, written as nested checks: a different id
            // dims the view only when that id is null.
            if (secondHighlightView != secondView && secondView?.tag is UploadPictureBean) {
                if (!TextUtils.equals((secondView.tag as UploadPictureBean).filedId, selectedFiledId)) {
                    if (TextUtils.equals((secondView.tag as UploadPictureBean).filedId, null)) {
                        secondHighlightView = secondView
                        secondView.alpha = 0.4f
                    }
                } else {
                    secondHighlightView = secondView
                    secondView.alpha = 0.4f
                }
            }
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    /**
     * The movement flags allow no swipe, so this does nothing.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
            0
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.adapterPosition // 得到拖动ViewHolder的position
        val toPosition = target.adapterPosition // 得到目标ViewHolder的position
        // size is the index of the first empty slot after position 0, or 6 if there is none. For
        // example, filled ids at 0 to 3 and an empty slot at 4 give size 4, so only positions 1 to
        // 3 can be exchanged.
        val size = pictures.asSequence()
            .withIndex()
            .find { (index, uploadPictureItem) ->
                return@find index > 0 && uploadPictureItem.filedId?.isNotEmpty() != true
            }?.index ?: 6
        // Position 0 is never moved or displaced, and any move into or out of an empty slot
        // returns false.
        if (fromPosition > 0 && toPosition > 0 && fromPosition < size && toPosition < size) {
            // 真正的交换数据
            if (fromPosition < toPosition) {
                // The item travels by adjacent swaps, which keeps the others in order. For
                // example, moving 1 to 3 swaps (1,2) and then (2,3), which matches what
                // notifyItemMoved describes.
                for (i in fromPosition until toPosition) {
                    Collections.swap(pictures, i, i + 1)
                }
            } else {
                // When both positions are equal, no swap is made.
                if (toPosition + 1 <= fromPosition) {
                    for (i in fromPosition downTo toPosition + 1) {
                        Collections.swap(pictures, i, i - 1)
                    }
                }
            }

            // 通知Adapter数据已改变
            adapter.notifyItemMoved(fromPosition, toPosition)
            // After each accepted move, the first two children are checked again by the same rule,
            // without the skip for views already handled.
            val firstView = recyclerView.getChildAt(0)
            val secondView = if (recyclerView.childCount > 1) {
                recyclerView.getChildAt(1)
            } else {
                null
            }
            if (!TextUtils.equals((firstView.tag as UploadPictureBean).filedId, selectedFiledId)) {
                if (TextUtils.equals((firstView.tag as UploadPictureBean).filedId, null)) {
                    firstHighlightView = firstView
                    firstView.alpha = 0.4f
                }
            } else {
                firstHighlightView = firstView
                firstView.alpha = 0.4f
            }
            // secondView is cast with as, so this path expects a second child whose tag is an
            // UploadPictureBean.
            if (TextUtils.equals(
                    (secondView?.tag as UploadPictureBean).filedId,
                    selectedFiledId
                )
                || TextUtils.equals((secondView?.tag as UploadPictureBean).filedId, null)
            ) {
                secondHighlightView = secondView
                secondView?.alpha = 0.4f
            }
            // 返回true，表示ViewHolder已经被移动到新位置，并且数据也已经更新完毕
            return true
        }
        // Returning false tells ItemTouchHelper that the move did not happen, so the item stays
        // where it is.
        return false
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.run {
            // Both calls use the view's single property animator, so the X and Y scale reset run
            // together once start is called.
            animate().scaleX(1.0f).setDuration(100)
            animate().scaleY(1.0f).setDuration(100).start()
        }
        viewHolder.itemView.findViewById<View>(R.id.modify).visibility = View.VISIBLE
        viewHolder.itemView.alpha = 1f
        super.clearView(recyclerView, viewHolder)
        // This runs at the end of every drag, even when no move was accepted, so the listener
        // receives the list each time.
        orderChangeListener.onOrderChanged(pictures)
        selectedFiledId = null
        firstHighlightView?.alpha = 1f
        secondHighlightView?.alpha = 1f
        firstHighlightView = null
        secondHighlightView = null
    }

    /**
     * A single candidate is returned directly; otherwise the default choice is used. An exception
     * falls back to the single candidate or to the selected holder itself.
     */
    override fun chooseDropTarget(
        selected: RecyclerView.ViewHolder,
        dropTargets: MutableList<RecyclerView.ViewHolder>,
        curX: Int,
        curY: Int
    ): RecyclerView.ViewHolder {
        try {
            if (dropTargets.size == 1) {
                return dropTargets[0]
            }
            return super.chooseDropTarget(selected, dropTargets, curX, curY)
        } catch (e: Exception) {
            return if (dropTargets.size == 1) {
                dropTargets[0]
            } else selected
        }
    }
}
