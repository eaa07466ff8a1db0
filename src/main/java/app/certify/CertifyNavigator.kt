/*
 * Shows the outcome of a certification request on the top activity. A positive flag marks the
 * stored current user certified and saves it, then shows the success dialog. A negative flag runs
 * the caller's fallback or, without one, shows the failure dialog. Any exception is printed and
 * swallowed, so callers never see it.
 */
package app.certify

import com.blankj.utilcode.util.ActivityUtils
import common.bundle.BundleUtils
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.sylabex.ofo.business.login.LoginModel
import im.model.PageFlag
import app.ui2.showFragment

object CertifyNavigator {

    // 申请认证的来源
    var source: String = ""
    var certified: Boolean = false


    fun showCertifyResult(
        event: PageFlag,
        certified: (() -> Unit)? = null,
        notCertified: (() -> Unit)? = null
    ) {
        try {
            ActivityUtils.getTopActivity()?.let { activity ->
                if (event.flag) {
                    LoginModel.currentUser.apply {
                        this.certified = true
                        LoginModel.saveUser(this)
                    }

                    // If this check fails, the user is still saved as certified, but neither the
                    // dialog nor the certified callback runs.
                    if (ActivityCompatHelper.assertValidRequest(activity)) {
                        showFragment(activity, CertifyResultDialogFragment().apply {
                            this.arguments = BundleUtils.bundleOf(Pair("success", true))
                            this.source = event.fromPageName
                        })
                        certified?.invoke()
                    }
                } else
                    if (notCertified != null) {
                        notCertified.invoke()
                    } else {
                        showFragment(activity, CertifyResultDialogFragment().apply {
                            this.arguments = BundleUtils.bundleOf(Pair("success", false))
                            this.source = event.fromPageName
                        })
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showHomeResult() {
        // Sets the stored source and certified values on the flag after construction and passes it
        // with no callbacks, so a negative result shows the failure dialog.
        showCertifyResult(PageFlag("home", false).apply {
            this.fromPageName = source
            this.flag = certified
        })
    }
}
