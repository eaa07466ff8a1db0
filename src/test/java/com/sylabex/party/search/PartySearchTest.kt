/*
 * Signs in a fresh phone user, opens the party search screen, types a keyword into the search box
 * and fires the keyboard's search action. It then waits for the view model's search result and
 * checks both the name and the show id of every party it found.
 */
package com.sylabex.party.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner

/** The party search: a keyword typed and sent from the keyboard finds the open room by its name. */
@RunWith(AppRunner::class)
class PartySearchTest {
    @Test
    fun aKeywordFindsTheRoomByName() {
        signInByPhone(newPhone())
        val activity = Robolectric.buildActivity(PartyHomeSearchActivity::class.java).setup().get()
        val input = activity.findViewById<EditText>(R.id.et_search)
        input.setText("lounge")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The wait ends only once the result holds at least one party, so an empty or missing
        // result keeps it polling rather than failing the asserts below.
        settleUntil { activity.viewModel.searchInfo.value?.party?.isNotEmpty() == true }
        assertEquals(listOf("Amara's music lounge"), activity.viewModel.searchInfo.value!!.party.map { it.name })
        assertEquals(listOf("100000"), activity.viewModel.searchInfo.value!!.party.map { it.show_id })
    }
}
