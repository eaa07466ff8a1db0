/*
 * Handles a successful update for SexualOrientationDialog. It hides loading and shows a success
 * message, posts the goals on the default EventBus wrapped in GoalList, then dismisses.
 */
package app.profile

import app.ui2.ImageUrlUtils
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import im.model.GoalList

class UpdateSuccessHandler(private val fragment: SexualOrientationDialog) :
    (Any?) -> Unit  {

    override fun invoke(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val goals = result as List<RelationshipGoal>?
        fragment.hideLoading()
        ImageUrlUtils.showMessage(
            "Update Success",
            R.mipmap.toast_success_icon,
            6
        )
        // A null result passes the cast but throws here, before the dialog is dismissed.
        org.greenrobot.eventbus.EventBus.getDefault().post(GoalList(goals!!))
        fragment.dismissAllowingStateLoss()
    }

}
