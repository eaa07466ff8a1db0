/*
 * Drives swipe-to-decide request cards with ItemTouchHelper. While a card is dragged, onChildDraw
 * moves, tilts and lifts it and records in pendingAction what the current direction means.
 * onSwiped then removes the card and passes that action to the adapter's listener. clearView
 * restores the card's transform and saved elevation. Cards swipe horizontally only, and long-press
 * drag is off.
 */
package friendrequest

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.app.R
import java.util.Collections
import android.view.View
import android.widget.ImageView
import kotlin.math.abs
import ui.request.SwipeCardAdapter

class SwipeCallback(val adapter: SwipeCardAdapter) : ItemTouchHelper.Callback() {
    /**
     * onChildDraw rewrites this on every swipe frame, so it reflects the last drawn direction,
     * with dX 0 counting as accept; onSwiped reads it, then clears it.
     */
    var pendingAction = ""
    
    override fun isItemViewSwipeEnabled() = true
    
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // The drag flags are idle (none) and the swipe flags are START and END, so cards can only
        // be swiped sideways.
        return makeMovementFlags(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.START or ItemTouchHelper.END)
    }
    
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        if (viewHolder.itemViewType != target.itemViewType) return false
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // The list is swapped before notifying, so the data and the views stay aligned.
        Collections.swap(adapter.data, from, to)
        adapter.notifyItemMoved(from, to)
        return true
    }
    
    override fun isLongPressDragEnabled() = false
    
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val action = pendingAction
        val position = viewHolder.adapterPosition
        val item = adapter.data[position]

        // a card marked "RIGHT" is switched to "LEFT" and kept instead of being removed
        if (item.user_id == "RIGHT"){
            item.user_id = "LEFT"
            adapter.notifyItemChanged(position)
        }else{
            // The listener runs after removal, so it sees the list without the card; the action
            // was captured before pendingAction is cleared.
            adapter.data.removeAt(position)
            adapter.notifyItemRemoved(position)
            adapter.actionListener.onAction(item, action)
        }

        pendingAction = ""
    }
    
    /**
     * A card must travel 30% of its width to count as a swipe.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder) = 0.3f
    
    override fun getSwipeEscapeVelocity(defaultValue: Float) = super.getSwipeEscapeVelocity(defaultValue)
    
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.apply {
            alpha = 1f
            rotation = 0f
            translationX = 0f
            translationY = 0f
            scaleX = 1f
            scaleY = 1f
            // The tag holds the elevation saved in onChildDraw; restoring it and then clearing it
            // lets the next swipe save a fresh value.
            val savedElevation = getTag()
            if (savedElevation is Float) {
                androidx.core.view.ViewCompat.setElevation(this, savedElevation)
                setTag(null)
            }
        }
    }
    
    override fun getAnimationDuration(recyclerView: RecyclerView, animationType: Int, animateDx: Float, animateDy: Float): Long {
        return 400L
    }
    
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
    }
    
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (isCurrentlyActive) {
                // Only the first active frame saves the real elevation; later frames find the tag
                // set and keep it, so repeated raises never overwrite it.
                var originalElevation = viewHolder.itemView.getTag()
                
                if (originalElevation == null) {
                    originalElevation = androidx.core.view.ViewCompat.getElevation(viewHolder.itemView)
                }
                
                val itemView = viewHolder.itemView
                
                // lift the swiped card above all other children
                val maxElevation = (0 until recyclerView.childCount)
                    .map { recyclerView.getChildAt(it) }
                    .filter { it != itemView }
                    .map { androidx.core.view.ViewCompat.getElevation(it) }
                    .fold(0f) { max, elevation -> if (elevation > max) elevation else max }

                // With other cards at elevations 0 and 4, the swiped card gets 5.
                androidx.core.view.ViewCompat.setElevation(itemView, maxElevation + 1f)

                viewHolder.itemView.setTag(originalElevation)
            }

            val width = viewHolder.itemView.width.toFloat()
            val height = viewHolder.itemView.height.toFloat()
            // This is swipe progress, not view alpha: dX -300 on a 600-wide card gives 0.5, which
            // scales the drop and the tilt below.
            val alpha = abs(dX) / width

            // The card runs 10% ahead of the finger.
            viewHolder.itemView.translationX = dX * 1.1f
            
            val ivIcon = viewHolder.itemView.findViewById<View>(R.id.iv)
            if (dX < 0) { // LEFT
                if (ivIcon is ImageView){
                    ivIcon.visibility = View.VISIBLE
                    ivIcon.setImageResource(R.mipmap.request_reject_icon)
                }
            } else if (dX > 0){ // RIGHT
                if (ivIcon is ImageView){
                    ivIcon.visibility = View.VISIBLE
                    ivIcon.setImageResource(R.mipmap.request_accept_icon)
                }
            }else{
                ivIcon.visibility = View.INVISIBLE
            }
            // The drop grows with progress: at 0.5 a 1000-high card sinks 100 px.
            viewHolder.itemView.setTranslationY(height * alpha * 0.2f)

            if (dX >= 0) {
                pendingAction = "request_accept"
                viewHolder.itemView.setRotationX(0f)
                viewHolder.itemView.setRotationY(0f)
                // The tilt reaches 10 degrees at a full-width swipe, positive to the right and
                // negative to the left.
                viewHolder.itemView.setRotation(alpha * 10f)
            } else {
                pendingAction = "request_reject"
                viewHolder.itemView.setRotationX(0f)
                viewHolder.itemView.setRotationY(0f)
                viewHolder.itemView.setRotation(alpha * -10f)
            }
        } else {
            // Other action states fall back to the default drawing.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }
}
