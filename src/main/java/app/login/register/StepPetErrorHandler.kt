/*
 * Error observer for StepPetFragment: after hiding the loader, code -1 still advances
 * RegisterActivity to the next step, while other errors show their message, with the network icon
 * for code -9999.
 */
package app.login.register

import app.ui2.ImageUrlUtils
import com.sylabex.app.R
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.steps.StepPetFragment
import com.sylabex.ofo.network.LitNetError

class StepPetErrorHandler(private val fragment: StepPetFragment) :
    (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        fragment.hideLoading()
        if (it.code == -1) {
            (fragment.activity as RegisterActivity).nextStep()
        } else {
            it.message?.let { message ->
                ImageUrlUtils.showMessage(
                    message, if (it.code == -9999)
                        R.mipmap.toast_network_icon
                    else R.mipmap.toast_normal_icon, 6
                )
            }
        }
    }
}
