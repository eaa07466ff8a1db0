/*
 * Tests each row of the own profile's edit tab against the test backend. openEditTab signs in with
 * a new phone, or runs a given sign-in, then waits for the edit tab's view. A test clicks a row,
 * finds the editor in the fragment tree or as the last showing dialog, makes a choice and saves.
 * Success is read from the server's stored user through serverUser and from the tab's text, so
 * both the request and the tab's refresh are covered. One test runs the orientation settings
 * action directly, and another calls the crop result handler directly with a saved image.
 */
package app.profile2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.EditText
import android.widget.GridLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.SexualOrientationDialog
import app.profile.TagPageFragment
import app.profile.ZodiacEditFragment
import app.util3.AppUtils
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner
import testsupport.TestBackend
import java.io.File
import org.robolectric.annotation.GraphicsMode

/** The own profile's edit tab: each row opens its editor, and what is saved reaches the server and the tab. */
@RunWith(AppRunner::class)
class PersonalFragmentTest {
    /**
     * Depth-first flatten of the fragment tree, parents before children, so editors hosted by
     * child fragment managers are found.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * The default lambda signs in with a fresh phone; tests whose choices depend on the user's
     * gender pass signUp instead.
     */
    private fun openEditTab(signIn: () -> Unit = { signInByPhone(appsteps.AppSteps.newPhone()) }): Pair<ProfileActivity, PersonalFragment> {
        signIn()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        settleUntil { all(activity.supportFragmentManager).any { it is PersonalFragment && it.view != null } }
        return activity to all(activity.supportFragmentManager).filterIsInstance<PersonalFragment>().first()
    }

    /**
     * The last showing dialog wins, so a dialog stacked over another is the one chosen; the result
     * is null when none is showing.
     */
    private fun shown(activity: ProfileActivity): DialogFragment? =
        all(activity.supportFragmentManager).filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }

    /**
     * Looks the user up again on each call, so conditions see the store's latest values.
     */
    private fun serverUser() = TestBackend.server.store.user(LoginModel.currentUser.user_id)

    @Test
    fun theNameRowSavesTheNameOnTheServerAndTheTab() {
        val (activity, tab) = openEditTab()
        tab.requireView().findViewById<View>(R.id.name_input).performClick()
        settleUntil { shown(activity) != null }
        val dialog = shown(activity)!!.dialog!!
        val save = dialog.findViewById<View>(R.id.next)
        // background.current is the drawable chosen for Save's present state. It is read as a
        // GradientDrawable so its colour can be compared before and after typing.
        fun look() = (save.background.current as android.graphics.drawable.GradientDrawable).color!!.defaultColor
        val disabledLook = look()
        assertFalse(save.isEnabled) // the unchanged name can't be saved, and Save looks it
        dialog.findViewById<EditText>(R.id.edit_text).setText("Kwame")
        // Typing a new name must both enable Save and change its look from the one captured while
        // it was disabled.
        assertTrue(save.isEnabled && look() != disabledLook)
        save.performClick()
        // Both checks must hold at once: the server nickname and the tab title.
        settleUntil { serverUser()["nickname"] == "Kwame" && tab.requireView().findViewById<TextView>(R.id.title_text).text.toString() == "Kwame" }
    }

    @Test
    fun theZodiacRowSavesThePickedSignOnTheServerAndTheTab() {
        val (activity, tab) = openEditTab()
        tab.requireView().findViewById<View>(R.id.zodiac_text).performClick()
        settleUntil { all(activity.supportFragmentManager).any { it is ZodiacEditFragment && it.view != null } }
        val zodiac = all(activity.supportFragmentManager).filterIsInstance<ZodiacEditFragment>().first()
        // Grid child 3 is picked. The tab is expected to show item 2 of getZodiacItems(3), and the
        // server to hold index 3.
        zodiac.requireView().findViewById<GridLayout>(R.id.grid).getChildAt(3).findViewById<View>(R.id.image).performClick()
        settleUntil { !zodiac.isAdded && tab.requireView().findViewById<TextView>(R.id.zodiac_text).text.toString() == AppUtils.getZodiacItems(3)[2] }
        // The stored value is read through Number, so any numeric type the store holds compares as
        // an Int.
        assertEquals(3, (serverUser()["zodiac_index"] as Number).toInt())
    }

    @Test
    fun aFirstOrientationPickCanBeSavedOnTheServerAndTheTab() {
        val (activity, tab) = openEditTab { appsteps.AppSteps.signUp() } // the choices follow the user's gender
        tab.requireView().findViewById<View>(R.id.orientation_text).performClick()
        settleUntil { all(activity.supportFragmentManager).filterIsInstance<SexualOrientationDialog>().any { it.view != null && it.binding.recyclerView.childCount > 0 } }
        val dialog = all(activity.supportFragmentManager).filterIsInstance<SexualOrientationDialog>().first()
        // The first adapter item is kept so its tag and translation can be checked after saving.
        val goal = dialog.adapter.getItem(0)
        dialog.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.cl_content).performClick()
        assertTrue(dialog.binding.confirm.isEnabled) // no orientation saved yet: the first pick can be saved
        dialog.binding.confirm.performClick()
        settleUntil { tab.requireView().findViewById<TextView>(R.id.orientation_text).text.toString() == goal.translation }
        assertEquals(goal.tag, ((serverUser()["aptitudes"] as List<*>)[0] as Map<*, *>)["tag"])
    }

    @Test
    fun afterAStraightPickTheOrientationRowOpensAgain() {
        val (activity, tab) = openEditTab { appsteps.AppSteps.signUp() }
        fun dialog() = all(activity.supportFragmentManager).filterIsInstance<SexualOrientationDialog>()
            .firstOrNull { it.isAdded && it.view != null && it.binding.recyclerView.childCount > 0 }
        tab.requireView().findViewById<View>(R.id.orientation_text).performClick()
        settleUntil { dialog() != null }
        val first = dialog()!!
        val list = first.binding.recyclerView
        list.getChildAt(list.childCount - 1).findViewById<View>(R.id.cl_content).performClick() // "No, I'm a straight man"
        first.binding.confirm.performClick()
        // Picking the last row and confirming must store an empty aptitudes list on the server.
        settleUntil { !first.isAdded && serverUser()["aptitudes"] == emptyList<Any>() }
        tab.requireView().findViewById<View>(R.id.orientation_text).performClick()
        // The row must open the dialog again after that pick.
        settleUntil { dialog() != null }
    }

    @Test
    fun theOrientationSettingsSaveTheGivenAptitudesOnTheServer() {
        appsteps.AppSteps.signUp()
        val goal = com.sylabex.ofo.business.login.entity.RelationshipGoal("gay", "Yes, I'm gay")
        val model = app.ui.actions.TagsViewModel(app.network.ApiService.api.create(com.sylabex.ofo.business.login.SnsApi::class.java))
        // The action is passed as runBlocking's block, so it runs to its end before the store is
        // checked.
        kotlinx.coroutines.runBlocking(block = app.ui.actions.UpdateUserSettingAndGender(model, mapOf("prefer_meet" to "boy"), true, listOf(goal), null))
        assertEquals(listOf("gay"), (serverUser()["aptitudes"] as List<*>).map { (it as Map<*, *>)["tag"] })
    }

    @Test
    fun theInterestsRowSavesTheTagsPicked() {
        val (activity, tab) = openEditTab()
        tab.requireView().findViewById<View>(R.id.tags_text).performClick()
        settleUntil { all(activity.supportFragmentManager).filterIsInstance<TagPageFragment>().any { it.binding.listView.childCount > 0 } }
        val page = all(activity.supportFragmentManager).filterIsInstance<TagPageFragment>().first()
        val tag = page.tagAdapter!!.getItem(0)
        // Clicking the first row picks the tag read above; the save button is found in the dialog
        // shown over the page.
        page.binding.listView.getChildAt(0).performClick()
        shown(activity)!!.dialog!!.findViewById<View>(R.id.save).performClick()
        // Tags must hold exactly one entry, and the tab must show that tag's name.
        settleUntil { (serverUser()["tags"] as List<*>?)?.size == 1 && tab.requireView().findViewById<TextView>(R.id.tags_text).text.toString() == tag.tag_name }
        assertEquals(tag.tag_id, ((serverUser()["tags"] as List<*>)[0] as Map<*, *>)["tag_id"])
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCroppedPhotoIsUploadedAndSavedAsTheUsersPhoto() {
        val (activity, tab) = openEditTab()
        val file = File(activity.cacheDir, "picked.jpg")
        // A 600 by 800 bitmap filled with one colour and written at JPEG quality 90 serves as the
        // picked image.
        val picture = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).also { Canvas(it).drawColor(Color.rgb(200, 120, 40)) }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val cell = tab.binding.photoRv.getChildAt(1)
        // What the grid's crop callback hands on for slot 1 (PhotoGridListener).
        onCropResult(1, cell, cell.findViewById<ImageView>(R.id.image_view), cell.findViewById<ImageView>(R.id.ic_type), tab, file.path, file.path)
        // Both the store and the app's current user must hold a photo before the values are
        // compared.
        settleUntil { (serverUser()["photos"] as List<*>?)?.size == 1 && LoginModel.currentUser.photos.isNotEmpty() } // the save's answer reached the app
        // The app's photo list must equal the server's after the save answer.
        assertEquals(serverUser()["photos"], LoginModel.currentUser.photos)
        // Slot 1 of the tab must hold the id of the first saved photo, which is the only one.
        assertEquals(LoginModel.currentUser.photos[0], tab.photoList[1].filedId)
    }
}
