/*
 * Observer for a PetInfo result that hides the StepPetFragment's loading indicator and advances
 * its RegisterActivity to the next step, without reading the payload.
 */
package app.login.register

import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.PetInfo
import com.sylabex.ofo.business.login.steps.StepPetFragment

class PetInfoSuccessHandler(private val fragment: StepPetFragment) :
    (PetInfo) -> Unit {
    override fun invoke(petInfo: PetInfo) {
        fragment.hideLoading()
        (fragment.activity as RegisterActivity).nextStep()
    }
}
