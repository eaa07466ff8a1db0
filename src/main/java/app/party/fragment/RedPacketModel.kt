package app.party.fragment

import androidx.lifecycle.z_2
import app.network2.BaseViewModel
import party.PartyApi

/**
 * Holds the loading, choices and result-visibility state shared by the red packet handlers.
 */
class RedPacketModel(val service: PartyApi) : BaseViewModel() {
    val loading = z_2<Boolean>()
    val coinsChoices = z_2<List<String>>()
    val resultVisible = z_2<Boolean>()
}
