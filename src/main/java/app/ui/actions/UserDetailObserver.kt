package app.ui.actions

import com.sylabex.ofo.business.login.entity.UserInfo

/** The shown user's detail, fetched fresh: the sheet's detail layout is bound again with it. */
class UserDetailObserver(private val dialog: UserInfoDialog) : (UserInfo) -> Unit {
    override fun invoke(user: UserInfo) {
        dialog.bindDetailLayout(user)
    }
}
