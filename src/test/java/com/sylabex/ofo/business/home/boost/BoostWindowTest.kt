package com.sylabex.ofo.business.home.boost

import appsteps.AppSteps.newPhone
import appsteps.AppSteps.signInByPhone
import com.sylabex.ofo.business.login.LoginModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner
import testsupport.TestBackend

/** A boost the server just started (its window in seconds) counts as running, as the home card reads it. */
@RunWith(AppRunner::class)
class BoostWindowTest {
    @Test
    fun aJustStartedBoostIsActive() {
        signInByPhone(newPhone())
        TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id!!)["remaining_boost_times"] = 1
        val started = runBlocking { BoostHelper.apiService.postBoostExposure(mapOf()) }.data!!
        BoostHelper.startBoost(started) // as the home's boost button does with the server's answer
        assertTrue(BoostHelper.isBoostActive())
    }
}
