/*
 * Holds the avatar views of the current seat layout and feeds them mic statuses. layoutMics
 * replaces all children with a freshly inflated layout, collects its BaseRoomCardAvatarView
 * children in order and sets first statuses. updateMicStatuses and bindMicStatus then push
 * statuses into that list by seat number, so layoutMics must run first.
 */
package com.sylabex.party.roomcard

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.party.entity.MicStatus
import app.base.ext.ScreenUtils as DensityUtils

class RoomCardMicLayout(context: Context?, attrs: AttributeSet?) : FrameLayout(context!!, attrs) {
    /**
     * Uses the system display width, not this view's measured width.
     */
    private val screenWidth by lazy { Resources.getSystem().displayMetrics.widthPixels }
    private val avatarViews = mutableListOf<BaseRoomCardAvatarView>()
    fun layoutMics(
        micStatusMap:Map<Int, MicStatus>,
        layoutResId: Int,
        micMode: Int
    ) {
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(layoutResId, this, false) as ViewGroup
        addView(layout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        avatarViews.clear()

        (0 until layout.childCount).forEach { index ->
            if (layout.getChildAt(index) !is BaseRoomCardAvatarView) {
                return@forEach
            }
            val avatarView = layout.getChildAt(index) as BaseRoomCardAvatarView

            // In modes 3 and 6 to 9, each RoomCardAvatarView gets a fifth of what is left after 15
            // dp and 52 dp. With a 1080 px screen and 67 px of margins, that is (1080 - 67) / 5 =
            // 202 px in integer math.
            if (micMode == 3 ||
                micMode in 6..9) {
                if (avatarView is RoomCardAvatarView) {
                    val width = (screenWidth - DensityUtils.dp(15f) - DensityUtils.dp(52f)) / 5
                    avatarView.layoutParams =
                        (avatarView.layoutParams as ConstraintLayout.LayoutParams).apply {
                            this.width = width
                        }
                }
            }


            avatarViews.add(avatarView)
            // index counts all children, not only avatar views; a key absent from the map passes
            // null, which shows an empty seat.
            if (index < micStatusMap.size) {
                avatarView.setMicStatus(micStatusMap[index])
            }
        }

    }


    /** Shows the seats' statuses, as the mic-info message hands them in. */
    fun bindMicStatus(micStatusMap: Map<Int, MicStatus>) = updateMicStatuses(micStatusMap)

    fun updateMicStatuses(micStatusMap:Map<Int, MicStatus>) {
        // Follows the map's key order and returns at the first key with no matching view, skipping
        // any keys after it.
        micStatusMap.keys.forEach { index ->
            if (index >= avatarViews.size) return
            val view = avatarViews[index]
            val status = micStatusMap[index]
            view.setMicStatus(status)
        }
    }
}
