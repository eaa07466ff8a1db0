/*
 * Checks start-up in two steps. A full start through the main screen must store a flag in
 * preferences, and a StartupConfig made afterwards must pick the fast starter logic, whose task
 * graph must finish every task without errors. A second test adds one task by name to a builder
 * that was given a task factory.
 */
package app.startup2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.startup3.AppStarter
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signUp
import com.sylabex.ofo.business.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner

/** A start stores the server's enableFastStarter_v3; the next start runs the start-up task graph to its end. */
@RunWith(AppRunner::class)
class FastStarterTest {
    @Test
    fun theStartAfterTheFlagWasStoredRunsEveryStartupTask() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        signUp()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The app_config preferences, opened with mode 0, are read until the flag is stored as
        // true.
        settleUntil { app.getSharedPreferences("app_config", 0).getBoolean("enableFastStarter_v3", false) }
        // The next start reads the stored flag as it creates the app.
        val logic = StartupConfig(app).fastStarterLazy.value
        assertTrue(logic is FastStarterAppLogic)
        logic.onAppCreate(app)
        // The newest entry in AppStarter.starters is read after onAppCreate runs.
        val starter = AppStarter.starters.last()
        // The finished count is compared to the total until they match; the total must be 19 and
        // no error messages may be recorded.
        settleUntil { starter.finishedCount.get() == starter.totalCount }
        assertEquals(19, starter.totalCount)
        assertTrue(starter.stats.errorMessages.isEmpty())
    }

    @Test
    fun aBuilderGivenItsFactoryAddsTasksByName() {
        val builder = AppStarter.Builder()
        builder.taskFactory = StartupTaskFactory(ApplicationProvider.getApplicationContext())
        builder.addTask("kv_init_task")
        assertEquals(1, builder.tasks.size)
    }
}
