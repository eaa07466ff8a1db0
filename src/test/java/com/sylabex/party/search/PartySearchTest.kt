package com.sylabex.party.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.match.MatchApi
import app.network.ApiService
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import party.PartyApi
import party.viewmodel.CreatePartyCoroutine
import party.viewmodel.EvbeRoUpdater
import party.viewmodel.PartyHomeModel
import testsupport.AppRunner

/** The room search's key sends the typed words to the server and the results page shows the room they name. */
@RunWith(AppRunner::class)
class PartySearchTest {
    @Test
    fun theSearchKeyFindsARoomByItsName() {
        signInByPhone("2015550181")
        val model = PartyHomeModel(ApiService.api.create(MatchApi::class.java), ApiService.api.create(PartyApi::class.java))
        model.launchRequest(CreatePartyCoroutine(model, mapOf("party_name" to "Moonlit jazz")), EvbeRoUpdater(model), null)
        settleUntil { model.currentParty.value != null }

        val screen = Robolectric.buildActivity(PartyHomeSearchActivity::class.java).setup().get()
        val input = screen.findViewById<EditText>(R.id.et_search)
        input.setText("moonlit")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        settleUntil { screen.viewModel.searchInfo.value?.party.orEmpty().any { it.name == "Moonlit jazz" } }
        settleUntil { screen.historyList == listOf("moonlit") }
    }
}
