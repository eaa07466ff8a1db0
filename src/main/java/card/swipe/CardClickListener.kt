/*
 * Click handler for a user card: TYPE_IMAGE opens the party room deep link, with the user's
 * new_party as id and user_id as friend_uid. Every other type shows the more-actions dialog for
 * that user, using the clicked view's context.
 */
package card.swipe

import android.view.View
import com.sylabex.ofo.business.login.entity.UserInfo
import party.ui.PartyUserMoreActionDialog
import app.route.DeepLinkBuilder
import app.ui.LiteEyeUtils

class CardClickListener(private val user: UserInfo, private val type: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            TYPE_IMAGE -> {
                DeepLinkBuilder
                    .buildUri("/party/room")
                    .putExtra("id", user.new_party)
                    .putExtra("friend_uid", user.user_id)
                    .putExtra("fromParam", "card_swipe_avatar")
                    .start(null)
            }
            else -> {
                LiteEyeUtils.showDialogSafely(
                    view.context,
                    PartyUserMoreActionDialog().apply {
                        userInfo = user
                    }
                )
            }
        }
    }

    companion object {

        /**
         * The only type value onClick checks for; any other int goes to the dialog.
         */
        const val TYPE_IMAGE = 0

    }

}
