package router

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.network.ApiService
import com.sylabex.bill.DiamondDetailActivity
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.SnsApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.TestBackend
import java.time.Duration

/** A push's route, handed to the main screen as the `route` extra, opens its screen through the route table. */
@RunWith(AppRunner::class)
class PushRouteTest {
    @Test
    fun thePushRouteOpensItsScreen() {
        val application = ApplicationProvider.getApplicationContext<android.app.Application>()
        val sns = ApiService.api.create(SnsApi::class.java)
        val phone = mapOf("zone" to "1", "phone" to "2015550144")
        runBlocking { sns.getSmsCode(phone) }
        val code = TestBackend.server.store.smsCodes.getValue("12015550144")
        LoginModel.saveUser(runBlocking { sns.phoneLogin(phone + ("code" to code)) }.data!!)

        val push = Intent(application, MainActivity::class.java).putExtra("route", "ofo://app/pay/history")
        Robolectric.buildActivity(MainActivity::class.java, push).setup()
        val deadline = System.currentTimeMillis() + 20_000
        val started = ArrayList<String>()
        while (DiamondDetailActivity::class.java.name !in started && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
            generateSequence { shadowOf(application).nextStartedActivity }.forEach { started += (it.component?.className ?: it.toString()) }
        }
        assertTrue(started.toString(), DiamondDetailActivity::class.java.name in started)
    }
}
