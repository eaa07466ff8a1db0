/*
 * Shows a room card whose mic area is rebuilt from a numeric mic mode and a map of seat statuses.
 * setMicMode picks a seat layout for the mode, hands it and the map to the card's
 * RoomCardMicLayout, then refreshes the statuses by key. On leaving the window it pauses its
 * effect, stops its animations and leaves the voice channel through EvbeRoCardHelper.
 */
package com.sylabex.party.roomcard

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.evbero.cardvoice.EvbeRoCardHelper
import com.sylabex.app.R
import com.sylabex.party.entity.MicStatus
import databinding.PartyRoomCardBinding
import app.ui2.pausePag

class EvbeRoCardView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {


    private val TAG = "EvbeRoCardView"
    /**
     * Cancelled and set to null on detach, so an animation stored here does not outlive the view.
     */
    var animator: ValueAnimator? = null

    /**
     * Set in onFinishInflate; reading it earlier, including in onDetachedFromWindow, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PartyRoomCardBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PartyRoomCardBinding.bind(this)
    }



    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.effectImageTwo.pausePag()
        animator?.cancel()
        animator = null
        binding.coverImage.clearAnimation()
        EvbeRoCardHelper.leaveChannel()
    }


    fun setMicMode(micMode: Int, micStatusMap: Map<Int, MicStatus>) {
        val micLayout = binding.micLayout

        // Modes 0 and 1 and any unlisted value all use the mode_1 layout; modes 2 to 9 use the
        // layout and seat mode of the same number.
        when (micMode) {

            INITIAL_MIC_MODE -> {
                micLayout.layoutMics(micStatusMap,R.layout.layout_room_card_mic_mode_1,1)
            }
            1 -> {
                micLayout.layoutMics(micStatusMap,R.layout.layout_room_card_mic_mode_1,1)
            }
            2 -> {
                micLayout.layoutMics(micStatusMap,R.layout.layout_room_card_mic_mode_2,2)
            }

            3 -> {
                micLayout.layoutMics(micStatusMap,R.layout.layout_room_card_mic_mode_3,3)
            }

            4 -> {
                micLayout.layoutMics(micStatusMap,R.layout.layout_room_card_mic_mode_4,4)
            }

            5 -> {
                micLayout.layoutMics(micStatusMap,R.layout.layout_room_card_mic_mode_5,5)
            }

            6 -> {
                micLayout.layoutMics(micStatusMap,R.layout.layout_room_card_mic_mode_6,6)
            }

            7 -> {
                micLayout.layoutMics(micStatusMap,R.layout.layout_room_card_mic_mode_7,7)
            }

            8 -> {
                micLayout.layoutMics(micStatusMap,R.layout.layout_room_card_mic_mode_8,8)
            }

            9 -> {
                micLayout.layoutMics(micStatusMap,R.layout.layout_room_card_mic_mode_9,9)
            }

            else -> {
                micLayout.layoutMics(micStatusMap,R.layout.layout_room_card_mic_mode_1,1)
            }
        }
        // Second pass keyed by seat number, because layoutMics only filled views whose child index
        // was below the map size.
        micLayout.updateMicStatuses(micStatusMap)
    }

    companion object {
        const val INITIAL_MIC_MODE = 0
    }
}
