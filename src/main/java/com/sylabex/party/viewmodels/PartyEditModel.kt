package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import ck.CompatService
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.entity.rankresponse.RankResult
import ei.ApiHolder
import java.util.HashMap
import app.network2.BaseViewModel
import mi.CurrentParty
import mi.PartyCache
import party.PartyApi

/**
 * Edits a party room's settings and reloads it, using the room cached when this model is created.
 */
class PartyEditModel(val service: PartyApi, val compatService: CompatService) : BaseViewModel() {
    val partyData = MutableLiveData<EvbeRo>()
    val updatedParty = MutableLiveData<EvbeRo>()
    val rankResult = MutableLiveData<RankResult>()

    /**
     * Read once at construction; if the cache holds no current party, a new CurrentParty wrapping
     * an empty EvbeRo is used.
     */
    val currentParty = PartyCache.instance().current ?: CurrentParty(EvbeRo())

    /**
     * @param party_id 房间ID
     */
    fun loadParty(party_id: String) {
        // The loaded room goes to updatedParty, not partyData.
        launch({ ApiHolder.api.create(CompatService::class.java).getParty(party_id, "party_panel") }, {
            updatedParty.setValue(it)
        }, null)
    }

    /**
     * @param party_id 房间ID
     * @param partyName 房间名称
     * @param partyRule 房间规则
     */
    fun updateParty(party_id: String, partyName: String, partyRule: String) {
        launch({
            // All three fields are always sent, even when a name or rule is an empty string.
            val params = HashMap<String, String>()
            params["party_id"] = party_id
            params["party_name"] = partyName
            params["party_rule"] = partyRule
            service.updateParty(params)
        }, {
            // Posts the room held by currentParty on success; the service result is not read here.
            partyData.setValue(currentParty.room)
        })
    }
}
