/*
 * Handles two profile buttons chosen by type: 0 is the uncertified badge and any other value is
 * the boost purchase. The badge opens the authentication tip only when the user's first photo is
 * set and matches neither default avatar name. Otherwise it sends the user to the no-photo
 * certification dialog. Boost shows its buy dialog with source personal and logs the click, but
 * only when boosting is enabled.
 */
package app.profile2

import android.view.View
import analytics.GAEvent
import app.certify.CertifyNoPhotoDialogFragment
import app.ui2.showFragment
import app.ui3.BoostBuyDialog
import com.sylabex.ofo.business.home.authentication.AuthenticationTipDialog
import com.sylabex.ofo.business.home.boost.BoostHelper
import com.sylabex.ofo.business.login.LoginModel
import common.bundle.BundleUtils
import app.ui2.showDialogSafely

class ProfileClickListener(
    private val fragment: PersonalFragment,
    private val type: Int
) : View.OnClickListener {

    @Override
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                GAEvent("click").apply {
                    putString("page_name", "personal")
                }.let {
                    androidx.exifinterface.media.TrackingHelpers.trackWith(it, "page_element", "uncertified", "campaign", "picture")
                }
                val photos = LoginModel.currentUser.photos
                // Null or empty photos, or a default file name in slot 0, count as no real photo;
                // for example ["default_avatar.png", "a.jpg"] takes the else branch.
                if (!photos.isNullOrEmpty() && photos[0] != "default_avatar.png" && photos[0] != "real_default_avatar.png") {
                    fragment.activity?.let {
                        AuthenticationTipDialog.Launcher.showFromPersonal(it)
                    }
                } else {
                    fragment.activity?.showFragment(CertifyNoPhotoDialogFragment())
                }
            }
            else -> {
                // When boost is disabled the click does nothing, not even the analytics event.
                if (BoostHelper.isBoostEnabled()) {
                    BoostBuyDialog().also {  dialog ->
                        dialog.arguments = BundleUtils.getBundle(Pair("source", "personal"))
                    }.let {
                        showDialogSafely(fragment.requireContext(), it)
                    }
                    GAEvent("click").apply {
                        putString("page_name", "personal")
                        putString("page_element", "dollars_consume")
                    }.let {
                        androidx.exifinterface.media.TrackingHelpers.trackWith(it, "type", "boost_times", "campaign", "social")
                    }
                }
            }
        }
    }
}
