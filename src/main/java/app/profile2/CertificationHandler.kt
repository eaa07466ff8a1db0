/*
 * Writes the certification state from an authentication result onto the current user and saves it,
 * then updates the profile header. Certified users get the authentication row, VIP icon and
 * signature disabled, with the certified label and the more arrow hidden. Everyone else gets them
 * enabled, with the uncertified label.
 */
package app.profile2

import androidx.core.view.isVisible
import app.config3.ConfigCache
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.authentication.bean.AuthenticationResultBean
import com.sylabex.ofo.business.login.LoginModel

class CertificationHandler(private val fragment: PersonalFragment) : (AuthenticationResultBean) -> Unit {
    override fun invoke(result: AuthenticationResultBean) {
        val userInfo = LoginModel.currentUser
        userInfo.certified = result.certify
        LoginModel.saveUser(userInfo)
        // A null or false certified value takes the else branch.
        if (LoginModel.currentUser.certified == true) {
            fragment.binding.authenticationLl.isEnabled = false
            fragment.binding.vipIcon.isEnabled = false
            fragment.binding.signatureText.isEnabled = false
            fragment.binding.signatureText.text = fragment.getString(R.string.kai_home_card_tag_certified)
            fragment.binding.authenticationMore.isVisible = false
        } else {
            fragment.binding.authenticationLl.isEnabled = true
            fragment.binding.vipIcon.isEnabled = true
            fragment.binding.signatureText.isEnabled = true
            fragment.binding.signatureText.text = OfoApp.appContext().getString(R.string.uncertified)
            fragment.binding.authenticationMore.isVisible = true
        }
        // Row visibility depends only on enable_authentication, which defaults to false. When the
        // flag is off, the row is hidden in either branch.
        val enableAuthentication = ConfigCache.getBoolean("enable_authentication", false)
        fragment.binding.authenticationLl.isVisible = enableAuthentication
    }
}
