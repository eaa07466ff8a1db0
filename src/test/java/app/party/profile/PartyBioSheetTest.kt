/*
 * Opens the name and bio sheet through EditNameDialog.Launcher on a newly built profile edit
 * activity, and finds the sheet by scanning the activity's fragments until one is shown. The first
 * test checks that the sheet's titles, fields and Save are drawn, and that Save sends the typed
 * bio to the test server's user record. The second puts a mention span into the bio and checks how
 * a deletion that reaches into it is trimmed.
 */
package app.party.profile

import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.TextView
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signUp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyProfileEditActivity
import com.sylabex.party.input.sapn.PartyBioMentionSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner
import testsupport.TestBackend

/** L2: the party name and bio sheet shows its Name, Bio and Save on the screen, and Save keeps the typed bio. */
@RunWith(AppRunner::class)
class PartyBioSheetTest {
    @Test
    fun theSheetShowsNameBioAndSaveWhichKeepsTheTypedBio() {
        signUp("Ama", "girl")
        val editor = Robolectric.buildActivity(PartyProfileEditActivity::class.java).setup().get()
        EditNameDialog.Launcher.start(editor, "bio", LoginModel.currentUser)
        var sheet: EditNameDialog? = null
        settleUntil { sheet = editor.supportFragmentManager.fragments.filterIsInstance<EditNameDialog>().firstOrNull(); sheet?.view?.isShown == true }
        val view = sheet!!.requireView()
        for (id in listOf(R.id.nickname_title, R.id.edit_name, R.id.bio_title, R.id.edit_bio, R.id.start))
            // getGlobalVisibleRect returns false for a view with no visible area, so each id must
            // really be drawn, not just present. The failure message names the view by its
            // resource entry name.
            assertTrue(view.resources.getResourceEntryName(id), view.findViewById<View>(id).getGlobalVisibleRect(Rect()))
        view.findViewById<TextView>(R.id.edit_bio).text = "I sing at night"
        view.findViewById<View>(R.id.start).performClick()
        // The server store is read for the current user id until its bio matches, so the test
        // covers the request reaching the backend, not only the field.
        settleUntil { TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)["bio"] == "I sing at night" }
    }

    /** Deleting a selection from before a mention into it takes the rest of the mention away, and no more. */
    @Test
    fun deletingIntoAMentionRemovesOnlyItsRest() {
        signUp("Ama", "girl")
        val editor = Robolectric.buildActivity(PartyProfileEditActivity::class.java).setup().get()
        EditNameDialog.Launcher.start(editor, "bio", LoginModel.currentUser)
        var sheet: EditNameDialog? = null
        settleUntil { sheet = editor.supportFragmentManager.fragments.filterIsInstance<EditNameDialog>().firstOrNull(); sheet?.view?.isShown == true }
        val bio = sheet!!.requireView().findViewById<android.widget.EditText>(R.id.edit_bio)
        // The span covers indices 3 to 8 of "Hi @Kojo there", that is "@Kojo", and ends before the
        // space at index 8.
        bio.setText(SpannableStringBuilder("Hi @Kojo there").apply { setSpan(PartyBioMentionSpan(Color.BLUE), 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) })
        bio.setSelection(1, 5)
        // A plain delete of 1 to 5 removes "i @K" and would leave "Hojo there". The expected "H
        // there" means the remaining "ojo" of the mention went too, while the space at 8 stayed.
        bio.text.delete(1, 5)
        assertEquals("H there", bio.text.toString())
    }
}
