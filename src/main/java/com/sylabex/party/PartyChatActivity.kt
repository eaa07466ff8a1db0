package com.sylabex.party

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.ui.binding.EvbeRoBinding

class PartyChatActivity : Hilt_PartyChatActivity<EvbeRoBinding>() {
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding = EvbeRoBinding.inflate(inflater)
}
