/*
 * Vote entry view that binds its inflated children once inflation finishes, sends clicks to
 * ClickDispatcher2 with code 9, and cancels any countdown timer when it leaves the window.
 */
package com.sylabex.party.vote

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.party.chat2.ClickDispatcher2
import com.sylabex.party.message.handler.VoteInfo
import app.ui.binding.PartyVoteEntryBinding
import party.vote.VoteCountdownTimer

class PartyVoteEntryView(
    context: Context, attr: AttributeSet?
) : ConstraintLayout(context, attr) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Assigned in onFinishInflate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PartyVoteEntryBinding

    var voteInfo: VoteInfo? = null

    var countDownTimer: VoteCountdownTimer? = null

    override fun onDetachedFromWindow() {
        // Ties the timer to window attachment; a null timer is skipped.
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PartyVoteEntryBinding.bind(this)
        setOnClickListener(ClickDispatcher2(this, 9))
    }
}
