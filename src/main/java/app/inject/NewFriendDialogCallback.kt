package app.inject

import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2

/**
 * Hands the greeting picked in NewFriendDialog (the topic list opened from the be-friend screen)
 * back to the screen's input, where the user can still edit it before sending.
 */
class NewFriendDialogCallback(private val activity: GetNewFriendActivity2) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.setInputText(text)
    }
}
