/*
 * Builds a small, transparent, focusable anchor popup from an inflated layout and passes confirmed
 * deletions to its DeleteCallback. The delete entry gets a click handler only when a party session
 * exists. Without one, the popup dismisses itself during construction. DetailMoreListener reaches
 * the callback through the public listener field.
 */
package com.sylabex.party.activitynotice

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import databinding.DialogPartyAnDetailMoreBinding
import app.base.third.ConfirmDialogFragment
import app.ui.click.ClickActionListener
import app.party.PartyChatManager
import popup.AnchorPopup

class DetailMorePopup(val context: Context, listener: DeleteCallback) : AnchorPopup() {

    /**
     * Public so that DetailMoreListener can call onDelete after the user confirms.
     */
    val listener: DeleteCallback = listener

    init {
        windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
        val binding = DialogPartyAnDetailMoreBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A value of zero turns off the show and dismiss animation.
        animationStyle = 0
        // Without an active party session there is nothing to delete
        if (PartyChatManager.getInstance().session == null) {
            dismiss()
        } else {
            binding.tvDelete.setOnClickListener(ClickActionListener(this, 5))
        }
    }

    interface DeleteCallback {
        fun onDelete()
    }

}
