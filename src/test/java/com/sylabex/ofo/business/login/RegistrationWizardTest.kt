/*
 * Walks RegisterActivity's registration flow by driving its real fragments with taps and typed
 * text, and also probes single steps on their own. The main test loops over steps. It takes the
 * topmost fragment that has a view, performs that step's input, then waits until the activity
 * finishes, stepIndex moves or another fragment is on top. The recorded names are checked against
 * stepClasses at the end. The other tests add one step fragment to android.R.id.content, or set
 * stepIndex and call nextStep and onBackPressed directly.
 */
package com.sylabex.ofo.business.login

import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.login.register.StepPictureSingleFragment
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import appsteps.AppSteps.signUp
import com.contrarywind.view.WheelView
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppRunner
import testsupport.TestBackend
import java.io.File

/** A new phone user goes through every registration step by tapping, and lands on the main screen with the answers saved. */
@RunWith(AppRunner::class)
class RegistrationWizardTest {
    /**
     * A getter, so each use asks ApplicationProvider again instead of keeping a context in a
     * field.
     */
    private val application get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun aNewUserFinishesEveryStepAndReachesTheMainScreen() {
        signInByPhone(newPhone())
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val steps = ArrayList<String>()
        // The loop ends only when the activity finishes; a step with no branch below fails through
        // error() instead of spinning.
        while (!register.isFinishing) {
            // Fragments with no view are passed over; last throws NoSuchElementException if no
            // fragment has a view yet.
            val step = register.supportFragmentManager.fragments.last { it.view != null }
            // The loading dialog only covers a wait for the server, so it is kept out of the names
            // compared with stepClasses at the end.
            if (step !is app.base.third.LoadingDialogFragment) steps += step.javaClass.simpleName
            val root = step.requireView()
            // Kept so the wait at the bottom of the loop can see whether this step's input moved
            // the wizard on.
            val index = register.stepIndex
            when (step) {
                is app.login.register.RegisterNameFragment -> { type(root, R.id.edit_text, "Kofi"); tap(root, R.id.next) }
                is app.login.register.BirthdayStepFragment -> {
                    tap(root, R.id.birthday)
                    val picker = ShadowDialog.getLatestDialog()
                    val year = picker.findViewById<WheelView>(R.id.year)!!
                    // The wheel's first item is a year, so 1998 minus it is the position of 1998;
                    // a first item of 1940 gives position 58.
                    year.currentItem = (year.adapter!!.getItem(0) as Int).let { 1998 - it }
                    // The wheel is given a down and up touch pair as a user's scroll would give
                    // it; the birthdate asserted at the end is 1998-01-01.
                    year.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
                    year.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
                    picker.cancel()
                    tap(root, R.id.next)
                }
                is RegisterAgeDialog -> tap(root, R.id.title_text)
                is app.login.register.MaleFemaleGenderFragment -> { tap(root, R.id.iv_male); tap(root, R.id.next) }
                is app.login.register.PreferStepFragment -> { tap(root, R.id.sift_boy); tap(root, R.id.next) }
                is app.login.register.SexualOrientationFragment,
                is app.login.register.RelationshipGoalFragment -> { firstRow(root).performClick(); tap(root, R.id.next) }
                is StepPictureSingleFragment -> {
                    // A real 300 by 300 PNG is written to the cache directory and passed in as the
                    // picked picture, so the upload sends an actual image file.
                    val photo = File(application.cacheDir, "me.png")
                    photo.outputStream().use { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
                    step.handlePickedPicture(photo.path, photo.path)
                    // the uploaded picture comes back from the server the base-url setting names
                    settleUntil { root.findViewById<android.widget.ImageView>(R.id.iv_avatar).drawable is android.graphics.drawable.BitmapDrawable }
                    settleUntil { root.findViewById<View>(R.id.button).isEnabled } // once the upload-success animation ends
                    tap(root, R.id.button)
                }
                is app.login.register.InterestsFlowFragment -> {
                    settleUntil { root.findViewById<ViewGroup>(R.id.music_flow).childCount > 0 } // once the interests have loaded
                    (root.findViewById<ViewGroup>(R.id.music_flow)).getChildAt(0).performClick()
                    tap(root, R.id.next)
                }
                is app.login.register.BioStepFragment -> { type(root, R.id.edit_text, "I like long walks"); tap(root, R.id.next) }
                // More photos are optional: the user skips them.
                is app.login.register.RegisterPictureFragment -> tap(register.window.decorView, R.id.skip)
                is app.base.third.LoadingDialogFragment -> {} // waits for the server's answer
                else -> error("unknown step ${step.javaClass.name}")
            }
            // Any sign of progress ends the wait: the activity finishing, a new stepIndex, or a
            // different fragment instance on top, compared by identity. The loading-dialog branch
            // relies on this wait for the server's answer.
            settleUntil { register.isFinishing || register.stepIndex != index || register.supportFragmentManager.fragments.last { it.view != null } !== step }
        }
        assertEquals(MainActivity::class.java.name, shadowOf(application).nextStartedActivity.component!!.className)
        // getValue fails if the backend never stored a record for this user id.
        val saved = TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id!!)
        assertEquals(listOf("Kofi", "1998-01-01", "boy", "boy", "I like long walks"),
            listOf("nickname", "birthdate", "gender", "prefer_meet", "bio").map { saved[it] })
        assertEquals("t_music", LoginModel.currentUser.tags!!.single().tag_id)
        // The age dialog appears between steps and is not listed in stepClasses, so it is filtered
        // out before the lists are compared.
        assertEquals(register.stepClasses.map { it.simpleName }, steps.filter { it != "RegisterAgeDialog" })
    }

    /** The gender step shown while select_gender_v2 is off: a new user taps an option, and Next lets her on. */
    @Test
    fun aNewUserChoosesOnTheBoyGirlGenderStep() {
        signInByPhone(newPhone())
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val step = app.login.register.BoyGirlGenderFragment()
        register.supportFragmentManager.beginTransaction().add(android.R.id.content, step).commitNow()
        tap(step.requireView(), R.id.girl)
        // A single assertion checks both that Next became enabled and that the girl choice reached
        // LoginModel.currentUser.
        assertEquals(listOf(true, true), listOf(step.requireView().findViewById<View>(R.id.next).isEnabled, LoginModel.currentUser.isGirl()))
    }

    /** The need step when the config lists needs and no relationship goals: it opens with an empty list. */
    @Test
    fun theNeedStepOpensWhenTheConfigListsNoGoals() {
        signInByPhone(newPhone())
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        app.config3.StrategyConfigHolder.loadStrategies()
        // The strategies arrive asynchronously, so the test waits for a non-empty need list before
        // changing the shared settings.
        settleUntil { app.config3.StrategyConfigHolder.getSettings().register_data?.need?.isNotEmpty() == true }
        val data = app.config3.StrategyConfigHolder.getSettings().register_data!!
        val goals = data.relationship_goal
        // This edits the shared settings object in place, so the finally block puts the goals back
        // for later tests.
        data.relationship_goal = null
        try {
            val step = app.login.register.RegisterNeedFragment()
            register.supportFragmentManager.beginTransaction().add(android.R.id.content, step).commitNow()
            assertEquals(0, step.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        } finally {
            data.relationship_goal = goals
        }
    }

    /** A 16-year-old, for whom the relationship-goal step is skipped, goes back from the step after it to the one before it. */
    @Test
    fun backFromTheStepAfterASkippedGoalStepLeavesIt() {
        // A birthdate exactly 16 years before today makes the new user 16.
        signUp(birthdate = java.time.LocalDate.now().minusYears(16).toString())
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val goal = register.stepClasses.indexOf(app.login.register.RelationshipGoalFragment::class)
        // From one step before the goal step, nextStep must jump to goal + 1. Back must then
        // return to goal - 1 instead of landing on the skipped step.
        register.stepIndex = goal - 1
        register.nextStep()
        assertEquals(goal + 1, register.stepIndex)
        register.onBackPressed()
        assertEquals(goal - 1, register.stepIndex)
    }

    private fun tap(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        // Draining the main looper runs the work the click posted, so the caller sees its effects
        // at once.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Sets the text directly with no key events; the field's text watchers still fire.
     */
    private fun type(root: View, id: Int, text: String) { root.findViewById<TextView>(id).text = text }

    private fun firstRow(root: View): View {
        // Breadth-first walk: each level is the children of the previous level's view groups, and
        // the sequence stops at an empty level. The first RecyclerView found is therefore the
        // shallowest one, and first() throws if there is none.
        val list = generateSequence(listOf(root)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<RecyclerView>().first()
        // Rows exist only after the list has laid out its data, so it waits for a first child
        // before returning it.
        settleUntil { list.childCount > 0 }
        return list.getChildAt(0)
    }
}
