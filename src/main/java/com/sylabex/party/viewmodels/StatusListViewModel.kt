package com.sylabex.party.viewmodels

import androidx.lifecycle.v_2
import party.PartyApi
import app.network2.BaseViewModel
import com.sylabex.party.entity.LoveStatusItem

class StatusListViewModel(private val service: PartyApi) : BaseViewModel() {

    /**
     * Starts as an empty list, not unset. Entries may be null.
     */
    val statusItems = v_2<MutableList<LoveStatusItem?>>(mutableListOf())

}
