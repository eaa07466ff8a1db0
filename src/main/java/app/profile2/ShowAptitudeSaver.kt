/*
 * Copies show_aptitude from a settings result onto the current user and saves it, holding no
 * fragment or state.
 */
package app.profile2

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.OtherSettingResult

object ShowAptitudeSaver : (OtherSettingResult) -> Unit {
    override fun invoke(it: OtherSettingResult) {
        val userInfo = LoginModel.currentUser
        userInfo.show_aptitude = it.show_aptitude
        LoginModel.saveUser(userInfo)
    }
}
