/*
 * Signs up, opens the friend search, types "ra" and fires the keyboard search action. It then
 * waits for the adapter to fill and checks the names and IDs returned by the seeded server. The
 * results are compared as sets, so order does not matter, but any extra or missing user fails the
 * test.
 */
package com.sylabex.ofo.business.chat

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.party.search.UserAdapter
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signUp
import com.sylabex.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner

/** The friend search (E6): the keyboard's search action lists the users whose name holds the keyword. */
@RunWith(AppRunner::class)
class SearchFriendTest {
    @Test
    fun searchListsTheUsersWhoseNameHoldsTheKeyword() {
        signUp()
        val activity = Robolectric.buildActivity(SearchFriendActivity::class.java).setup().get()
        val field = activity.findViewById<EditText>(R.id.text)
        field.setText("ra")
        // Calling onEditorAction with IME_ACTION_SEARCH takes the place of pressing the keyboard's
        // search key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val adapter = activity.findViewById<RecyclerView>(R.id.recycler).adapter as UserAdapter
        settleUntil { adapter.data.isNotEmpty() }
        assertEquals(setOf("Amara", "Grace"), adapter.data.map { it.nickname }.toSet())
        // Each row shows the user's ID.
        assertEquals(setOf("20001", "20007"), adapter.data.map { it.init_num }.toSet())
    }
}
