package home.viewmodel

import app.home.OfoApiService
import app.network.ApiService
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.SnsApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner

/** The main screen's user load gives the signed-in user their party id (the party profile and "mine" tab read it). */
@RunWith(AppRunner::class)
class PartyIdTest {
    @Test
    fun theUserLoadKeepsThePartyIdTheServerGave() {
        signInByPhone(newPhone())
        val userId = LoginModel.currentUser.user_id
        val model = OfoHomeModel(ApiService.api.create(OfoApiService::class.java), ApiService.api.create(SnsApi::class.java))
        model.launchWithResult(LoadUserInfoTask(model, userId), UserInfoResultHandler(model), null)
        settleUntil { model.userInfoLive.value != null }
        assertEquals("v$userId", LoginModel.currentUser.virtual_uid)
    }
}
