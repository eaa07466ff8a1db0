package party.viewmodel

import androidx.lifecycle.z_2

import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.entity.rankresponse.RankResult

import app.network.ApiService
import party.PartyApi
import app.party.PartyChatManager
import app.party.PartySession
import app.network2.BaseViewModel

class PartyEditModel(
    private val service: PartyApi,
    private val compatService: party.chat.PartyApi,
) : BaseViewModel() {

    val currentParty = z_2<EvbeRo>()

    init {
        // 未使用的 LiveData 实例
        z_2<Any>()
    }

    val loadedParty = z_2<EvbeRo>()

    val rankResult = z_2<RankResult>()
    
    fun loadParty(party_id: String) {
        launchWithResult<EvbeRo>(
            block = {
                ApiService.api.create(party.chat.PartyApi::class.java)
                    .getPartyInfo(party_id, api_type = "party_panel")
            },
            success = { party ->
                loadedParty.k(party)
            },
            error = null
        )
    }

    fun updateParty(party_id: String, partyName: String, partyRule: String) {
        launchWithCompletion(
            {
                // Name and rule are sent together, so both must be passed even when only one
                // changes.
                service.changePartyInfo(
                    hashMapOf(
                        "party_id" to party_id,
                        "party_name" to partyName,
                        "party_rule" to partyRule,
                    )
                )
            },
            {
                // Posts partyHolder.room as it stands; this method sets none of its fields.
                currentParty.k(partyHolder.room)
            }
        )
    }

    /**
     * Read once at construction; with no active session an empty EvbeRo is used, and later
     * sessions are not picked up.
     */
    val partyHolder = PartyChatManager.getInstance().session?:
    PartySession(room = EvbeRo())
}
