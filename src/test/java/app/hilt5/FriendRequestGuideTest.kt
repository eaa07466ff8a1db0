/*
 * Opens home, then makes five users and the signed-in user follow each other in the test server's
 * store, and switches to the last tab of the bottom bar. The guide dialog is found through the
 * child fragment managers of the activity's fragments and checked for its count tile, for frames
 * that fit inside their row, and for a tap that starts the requests screen. The fixed screen
 * qualifiers give the row a known width for those bound checks.
 */
package app.hilt5

import android.view.View
import android.view.ViewGroup
import appsteps.AppSteps
import appsteps.AppSteps.settleUntil
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppRunner
import testsupport.TestBackend

/** New friends raise the guide on the chat tab: three faces and the rest counted, and it leads to the requests. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class FriendRequestGuideTest {
    @Test
    fun fiveNewFriendsShowThreeFacesAndACountThatOpenTheRequests() {
        val main = AppSteps.openHome().requireActivity() as MainActivity
        val store = TestBackend.server.store
        val me = LoginModel.currentUser.user_id
        // Each follow is added in both directions, so all five of these users follow and are
        // followed by the signed-in user.
        TestBackend.namedUsers(me).take(5).forEach { store.set(store.follows, me).add(it); store.set(store.follows, it).add(me) }
        var tabs = main.findViewById<View>(R.id.main_navi_bar)
        // The bar's id can sit on a wrapper, so the loop goes down through first children until it
        // finds a group with at least three children, taken as the row of tabs.
        while (tabs is ViewGroup && tabs.childCount < 3) tabs = tabs.getChildAt(0)
        (tabs as ViewGroup).getChildAt(tabs.childCount - 1).performClick()
        // The dialog lives in a tab fragment's child manager, so every fragment's children are
        // searched; null until it is added.
        fun guide() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<FriendRequestGuideDialog>().firstOrNull()
        // Waiting for the fourth frame to have a width means layout has run, so the positions read
        // below are measured ones.
        settleUntil { guide()?.dialog?.isShowing == true && guide()!!.binding.flAvatar4.width > 0 }
        val binding = guide()!!.binding
        // Five new friends with three faces shown leave 5 − 3 = 2 for the count tile.
        assertEquals("+2", binding.tvNum.text.toString())
        // Every face and the count tile lie inside the row
        for (frame in listOf(binding.flAvatar1, binding.flAvatar2, binding.flAvatar3, binding.flAvatar4)) {
            // left and right are relative to the parent, hence the comparison with the parent's
            // width.
            assertTrue(frame.isShown && frame.left >= 0 && frame.right <= (frame.parent as View).width)
        }
        binding.tvLiked.performClick()
        // Only part of the class name is matched, so any activity whose name holds
        // ".home.request.Request" passes.
        assertTrue(shadowOf(main).nextStartedActivity.component!!.className.contains(".home.request.Request"))
    }
}
