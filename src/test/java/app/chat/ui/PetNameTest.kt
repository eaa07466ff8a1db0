package app.chat.ui

import appsteps.AppSteps
import appsteps.AppSteps.settleUntil
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner

/** The pet sheet of the chat list: Next sends the typed name and the user's pet comes back with it. */
@RunWith(AppRunner::class)
class PetNameTest {
    @Test
    fun nextSavesThePetsName() {
        AppSteps.signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val sheet = EditPetFragment()
        sheet.show(main.supportFragmentManager, "")
        settleUntil { sheet.isResumed }
        sheet.binding.petNickname.setText("Biscuit")
        sheet.binding.next.performClick()
        settleUntil { LoginModel.currentUser.pet_info?.nickname == "Biscuit" }
    }
}
