package app.login.register

import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.OtherSettingResult

/** The goal step's observer of saved settings: as a saved goal does, ends loading and moves on. */
internal class SaveSettingObserver(private val fragment: RelationshipGoalFragment) : (OtherSettingResult?) -> Unit {
    override fun invoke(result: OtherSettingResult?) {
        fragment.hideLoading()
        (fragment.activity as RegisterActivity).nextStep()
    }
}
