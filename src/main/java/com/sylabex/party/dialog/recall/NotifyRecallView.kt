/*
 * A recall-followers reminder view that binds its layout on inflation, wires the OK text and close
 * icon to click handlers, queues a delayed task on a main-looper Handler, and logs an impression.
 * dismiss and onDetachedFromWindow both clear that Handler's queue so the task cannot run after
 * the view goes away, and dismiss also detaches the view from its parent.
 */
package com.sylabex.party.dialog.recall

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.DelayedUiTask
import app.ui.binding.RecallDialogBinding
import app.landenor.PartyClickListener2 as PartyActionListener
import app.landenor.PartyClickListener
import unnamed.ViewUtils2 as TrackingUtils

class NotifyRecallView constructor(context: Context, attrSet: AttributeSet?) : LinearLayout(context, attrSet) {

    fun dismiss() {
        // The queue is cleared before removal. A view with no parent is left in place.
        handler.removeCallbacksAndMessages(null)
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = RecallDialogBinding.bind(this)
        binding.okText.setOnClickListener(PartyClickListener(this, 18))

        binding.closeIcon.setOnClickListener(PartyActionListener(this, 16))

        // 7000 ms is seven seconds. This is the only message that the two
        // removeCallbacksAndMessages(null) calls can cancel.
        handler.postDelayed(DelayedUiTask(this, 25), 7000L)
        TrackingUtils
            .newFromStrings("impr", "page_name", "party_room", "page_element", "recall_followers_reminder")
            .also { it.putString("campaign", "party") }
            .track()
    }


    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * This is assigned in onFinishInflate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecallDialogBinding

}
