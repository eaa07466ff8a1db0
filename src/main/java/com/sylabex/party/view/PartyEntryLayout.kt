/*
 * Binds PartyEntryBinding to this layout once its XML children are inflated, so the binding field
 * can only be used after onFinishInflate.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PartyEntryBinding

class PartyEntryLayout : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    lateinit var binding: PartyEntryBinding
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PartyEntryBinding.bind(
            this
        )
    }
}
