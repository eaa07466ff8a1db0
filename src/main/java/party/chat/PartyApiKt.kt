/*
 * Fires party requests and delivers results through callbacks. getPartyInfo and getToken run in
 * GlobalScope through launchInScope. quitParty goes through launchOnMainWithError and sends
 * failures to errorAction.
 */
@file:JvmName("PartyApiKt")

package party.chat

import app.network.ApiService
import app.network.launchInScope
import app.network.launchOnMainWithError
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.entity.TokenBean
import kotlinx.coroutines.GlobalScope

/**
 * The EvbeRo result goes straight to callback, and launchInScope gets null as its last
 * argument.
 */
fun getPartyInfo(partyId: String, callback: (EvbeRo) -> Unit) {
    // The second argument to getPartyInfo is always an empty string.
    launchInScope(GlobalScope, { ApiService.api.create(PartyApi::class.java).getPartyInfo(partyId, "") }, callback, null)
}

fun getToken(params: HashMap<String, String>, callback: (TokenBean) -> Unit) {
    launchInScope(GlobalScope, { ApiService.api.create(PartyApi::class.java).getToken(params) }, callback, null)
}

fun quitParty(partyId: String, source: String, callback: () -> Unit, errorAction: (LitNetError) -> Unit) {
    // The quit result is discarded. The wrapper lambda only calls callback to signal completion.
    launchOnMainWithError({ ApiService.api.create(PartyApi::class.java).quitParty(partyId, source) }, { callback() }, errorAction)
}
