package app.profile

import app.ui2.showMessage
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import im.model.GoalList

class UpdateSuccessCallbackImpl(val fragment: EditRelationshipDialog) : (List<RelationshipGoal>?) -> Unit {
    override fun invoke(goalList: List<RelationshipGoal>?) {
        fragment.hideLoading()
        showMessage(fragment.getString(R.string.update_success), R.mipmap.toast_success_icon)
        // The list must be non-null. A null list throws here, after the toast has shown and before
        // the dialog is dismissed.
        i30.c_2.b().e(GoalList(goalList!!))
        fragment.dismissAllowingStateLoss()
    }
}
