/*
 * Decides whether to show the send button: it is shown when the input has text, or for a love
 * group with empty input when the IM pet setting has a default question; it is never hidden here.
 */
package com.sylabex.ofo.business.chat

import android.view.View
import app.config3.AppConfigProvider

class UpdateHintViewRunnable(
    private val fragment: OfoConversationFragment
) : Runnable {

    override fun run() {
        fragment.editText?.text?.let {
            if (it.isNotEmpty()) {
                fragment.sendBtn?.visibility = View.VISIBLE
                // Returning here skips the group check.
                return
            }
        }
        // The safe cast gives null for other activities, so the group branch is skipped.
        val activity = fragment.activity as? OfoConversationActivity
        if (activity?.isLoveGroup() == true) {
            AppConfigProvider.getPetSetting()?.im?.let {
                // return@let only leaves the let block, so the button keeps its current state.
                if (it.default_question.isNullOrEmpty()) return@let
                fragment.sendBtn?.visibility = View.VISIBLE
            }
        }
    }
}
