/*
 * Custom layout that binds its already-inflated children and makes the whole view clickable
 * through OnClickDispatcher with kind 8.
 */
package com.sylabex.party.activitynotice

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ActivityNoticeEntryBinding
import app.profile.OnClickDispatcher

class PartyANEntryView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    lateinit var binding: ActivityNoticeEntryBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This must run after super.onFinishInflate, because bind needs the children already
        // inflated from XML.
        binding = ActivityNoticeEntryBinding.bind(this)
        setOnClickListener(OnClickDispatcher(this, 8))
    }

}
