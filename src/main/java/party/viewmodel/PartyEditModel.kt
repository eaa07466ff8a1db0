/*
 * A ViewModel that loads and edits one party's info and publishes the results through LiveData
 * fields for screens to observe. loadParty fetches the party and writes it to loadedParty.
 * updateParty sends a map of the new id, name and rule, and on completion it publishes the room of
 * the session captured when the model was built. updateRule keeps that room's id and name and
 * changes only the rule.
 */
package party.viewmodel

import androidx.lifecycle.MutableLiveData

import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.entity.rankresponse.RankResult

import app.network.ApiService
import party.PartyApi
import app.party.PartyChatManager
import app.party.PartySession
import app.network2.BaseViewModel

class PartyEditModel(
    private val service: PartyApi,
    val compatService: party.chat.PartyApi,
) : BaseViewModel() {

    val currentParty = MutableLiveData<EvbeRo>()

    init {
        // 未使用的 LiveData 实例
        MutableLiveData<Any>()
    }

    val loadedParty = MutableLiveData<EvbeRo>()

    val rankResult = MutableLiveData<RankResult>()
    
    /**
     * The fetch uses a PartyApi created from ApiService.api rather than the injected
     * compatService. With a null failure handler, no failure callback is passed, and loadedParty
     * keeps its old value.
     */
    fun loadParty(party_id: String) {
        launchWithResult<EvbeRo>(
            block = {
                ApiService.api.create(party.chat.PartyApi::class.java)
                    .getPartyInfo(party_id, source = "party_panel")
            },
            success = { party ->
                loadedParty.setValue(party)
            },
            failure = null
        )
    }

    /**
     * The three values are sent as a string map whose keys are the server's field names, so
     * renaming a key changes the request.
     */
    fun updateParty(party_id: String, partyName: String, partyRule: String) {
        launchWithCompletion(
            {
                service.changePartyInfo(
                    hashMapOf(
                        "party_id" to party_id,
                        "party_name" to partyName,
                        "party_rule" to partyRule,
                    )
                )
            },
            {
                // The values just sent are not copied into this object. Observers receive
                // partyHolder.room exactly as it was read at construction.
                currentParty.setValue(partyHolder.room)
            }
        )
    }

    /** Saves a new announcement (the party rule), keeping the room's name. */
    fun updateRule(partyRule: String) = updateParty(partyHolder.room.id, partyHolder.room.name.orEmpty(), partyRule)

    /**
     * Read once at construction; with no active session an empty EvbeRo is used, and later
     * sessions are not picked up.
     */
    val partyHolder = PartyChatManager.getInstance().session?:
    PartySession(room = EvbeRo())
}
