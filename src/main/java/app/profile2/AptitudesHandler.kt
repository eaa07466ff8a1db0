/*
 * Hides loading on the other-settings result and, when aptitudes came back, shows a picker for
 * them. The sexual_orientation_v2 flag, true by default, chooses the newer dialog, which gets the
 * raw list and show flag. Otherwise the older dialog gets the list pre-marked from the current
 * user's saved aptitudes.
 */
package app.profile2

import android.text.TextUtils
import app.config3.AsrConfig
import app.profile.EditRelationshipDialog
import app.profile.SexualOrientationDialog
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.OtherSettingResult

class AptitudesHandler(private val fragment: PersonalFragment) : (OtherSettingResult) -> Unit {
    override fun invoke(result: OtherSettingResult) {
        fragment.hideLoading()
        // A null or empty list stops here, so no dialog opens.
        if (result.aptitudes.isNullOrEmpty()) return
        if (AsrConfig.getBoolean("sexual_orientation_v2", true)) {
            val dialog = SexualOrientationDialog()
            dialog.goals = result.aptitudes
            dialog.initialChecked = result.show_aptitude
            dialog.show(fragment.childFragmentManager, "")
        } else {
            val selectedGoalsNew = LoginModel.currentUser.aptitudes
            // This marks each offered goal whose tag matches a saved one. For example, offered a,
            // b and c with saved b leaves only b selected.
            selectedGoalsNew?.let { all ->
                result.aptitudes.forEach { goal ->
                    all.forEach { selected ->
                        if (TextUtils.equals(goal.tag, selected.tag)) {
                            goal.selected = true
                        }
                    }
                }
            }
            val dialog = EditRelationshipDialog()
            dialog.goals = result.aptitudes
            val selectedGoals = LoginModel.currentUser.aptitudes ?: ArrayList()
            dialog.initialGoals = selectedGoals
            selectedGoals.forEach { goal ->
                dialog.selectedGoals.add(goal)
            }
            dialog.initialSwitchOn = result.show_aptitude
            dialog.show(fragment.childFragmentManager, "")
        }
    }
}
