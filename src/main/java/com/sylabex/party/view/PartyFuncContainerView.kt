package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PartyFuncContainerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
