/*
 * Appends each loaded batch of users to the dialog's user list, starting a new mutable list from
 * the batch when the list is null or empty.
 */
package app.ui.actions

import com.sylabex.ofo.business.login.entity.UserInfo

class PhotoListUpdater(private val viewModel: UserInfoDialog) : (List<UserInfo>) -> Unit {
    override fun invoke(data: List<UserInfo>) {
        if (viewModel.userList.isNullOrEmpty()) {
            viewModel.userList = data.toMutableList()
        } else {
            viewModel.userList!!.addAll(data.toMutableList())
        }
    }
}
