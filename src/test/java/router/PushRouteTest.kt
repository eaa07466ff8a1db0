/*
 * Builds a route from the router config's scheme and authority, hands it to MainActivity as the
 * route extra, and collects every activity the app starts until the diamond history screen is
 * among them.
 */
package router

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.bill.DiamondDetailActivity
import com.sylabex.ofo.business.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner

/** A push's route, handed to the main screen as the `route` extra, opens its screen through the route table. */
@RunWith(AppRunner::class)
class PushRouteTest {
    @Test
    fun thePushRouteOpensItsScreen() {
        val application = ApplicationProvider.getApplicationContext<android.app.Application>()
        signInByPhone(newPhone())

        val push = Intent(application, MainActivity::class.java).putExtra("route", "${app.route.RouteState.config!!.scheme}://${app.route.RouteState.config!!.authority}/pay/history")
        Robolectric.buildActivity(MainActivity::class.java, push).setup()
        val started = ArrayList<String>()
        settleUntil {
            // Each pass drains the queue of started activities, since other screens may start
            // before the routed one; names are kept across passes, and an intent with no component
            // is recorded by its text.
            generateSequence { shadowOf(application).nextStartedActivity }.forEach { started += (it.component?.className ?: it.toString()) }
            DiamondDetailActivity::class.java.name in started
        }
        assertTrue(started.toString(), DiamondDetailActivity::class.java.name in started)
    }
}
