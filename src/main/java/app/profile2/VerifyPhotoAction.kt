/*
 * Runs the uncertified prompt action: it logs a click with page_element uncertified_prompt, then
 * routes like the badge branch of ProfileClickListener. A first photo that exists and is not a
 * default avatar opens the authentication tip; otherwise the no-photo certification dialog is
 * shown. Nothing opens when the fragment has no activity.
 */
package app.profile2

import app.certify.CertifyNoPhotoDialogFragment
import app.ui2.showFragment
import com.sylabex.ofo.business.home.authentication.AuthenticationTipDialog
import com.sylabex.ofo.business.login.LoginModel
import unnamed.ViewUtils2

class VerifyPhotoAction (
    private val profileFragment: PersonalFragment
) : Function0<Unit> {
    override fun invoke() {
        ViewUtils2.newFromStrings(
            "click",
            "page_name",
            "personal",
            "page_element",
            "uncertified_prompt"
        ).apply {
            putString("campaign", "picture")
        }.track2()
        val photos = LoginModel.currentUser.photos
        if (!photos.isNullOrEmpty() && photos[0] != "default_avatar.png" && photos[0] != "real_default_avatar.png") {
            profileFragment.activity?.let { AuthenticationTipDialog.Launcher.showFromPersonal(it) }
        } else {
            profileFragment.activity?.showFragment(CertifyNoPhotoDialogFragment())
        }
    }
}
