package app.input

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo

/** The signed-in user whose last custom gift amount SendNumCache keeps. */
object GetUserInfoObserver {
    val pointUser: UserInfo?
        get() = LoginModel.currentUser
}
