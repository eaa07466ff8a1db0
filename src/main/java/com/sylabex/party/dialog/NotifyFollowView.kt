/*
 * A follow prompt that, once inflated, logs an impression carrying the current party room id,
 * wires its OK button and close icon to click handlers, and queues a delayed task on a main-looper
 * Handler. dismiss and detaching from the window both clear that Handler's queue, and dismiss also
 * takes the view out of its parent.
 */
package com.sylabex.party.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import binding.NotifyFollowBinding
import app.callback2.DispatchRunnable
import com.sylabex.ofo.business.login.ClickDispatcher
import app.party.PartyChatManager
import app.profile2.ClickListener
import unnamed.MiscUtils
import party.viewmodel.PartyChatModel

class NotifyFollowView constructor(context: Context, attrSet: AttributeSet?) : LinearLayout(context, attrSet) {

    /**
     * Clearing the queue first keeps the delayed task from running after the view is removed; with
     * no parent, only the queue is cleared.
     */
    fun dismiss() {
        handler.removeCallbacksAndMessages(null)
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor preview, tracking, binding and the timer are all skipped.
        if (isInEditMode) {
            return
        }
        //Follow room
        MiscUtils.buildRequest("impr", "party_room", "follow_party_toast", "party")
            .also {
                // This is null when there is no session or room.
                val roomId = PartyChatManager.getInstance().session?.room?.id
                it.putString("party_id", roomId)
            }
            .track()

        binding = NotifyFollowBinding.bind(this)
        binding.okButton.setOnClickListener(ClickListener(this, 21))

        binding.closeIcon.setOnClickListener(ClickDispatcher(this, 28))

        // 10000 ms is ten seconds.
        handler.postDelayed(DispatchRunnable(this, 22), 10000L)
    }

    override fun onDetachedFromWindow() {
        // Cancels the pending task when the view leaves the window without dismiss being called.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    var viewModel: PartyChatModel? = null

    /**
     * This is assigned only in onFinishInflate outside edit mode, so it stays uninitialized in the
     * editor preview.
     */
    private lateinit var binding: NotifyFollowBinding

}
