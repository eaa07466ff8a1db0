/*
 * Signs a fresh phone user in, loads the home candidates through UserInfoViewModel and checks the
 * list is non-empty and leaves that user out; then dislikes the first candidate with
 * RelationViewModel, reloads, and checks that candidate is gone.
 */
package userinfo

import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import relation.RelationViewModel
import testsupport.AppRunner

/** Signed in by phone, the home's candidates are other users of the server; a disliked one leaves later lists. */
@RunWith(AppRunner::class)
class RecommendTest {
    @Test
    fun recommendGivesOtherUsersAndADislikedUserLeavesLaterLists() {
        signInByPhone(newPhone())

        val users = UserInfoViewModel()
        users.loadCandidates()
        settleUntil { users.candidates.value != null }
        val first = users.candidates.value!!
        assertTrue(first.isNotEmpty())
        assertTrue(first.none { it.user_id == LoginModel.currentUser.user_id })

        val relation = RelationViewModel()
        relation.dislike(0, first[0], "home", null, 1)
        // Waiting for the dislike's result keeps the reload from reaching the server before the
        // dislike is recorded.
        settleUntil { relation.relationResult.value != null }
        // Clearing the list first makes the next wait hold until the reload answers, since the old
        // list would end that wait at once.
        users.candidates.value = null
        users.loadCandidates()
        settleUntil { users.candidates.value != null }
        assertFalse(users.candidates.value!!.any { it.user_id == first[0].user_id })
    }
}
