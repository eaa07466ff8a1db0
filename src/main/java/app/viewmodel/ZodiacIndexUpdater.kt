/*
 * Callback that ignores its argument, writes zodiacIndex onto LoginModel's current user, saves it,
 * then publishes the index through the view model's distance field.
 */
package app.viewmodel

import com.sylabex.ofo.business.login.LoginModel

class ZodiacIndexUpdater( // kotlin.jvm.functions.Function1

    val viewModel: LoginViewModel,
    val zodiacIndex: Int
): Function1<Any, Unit> {

    override fun invoke(it: Any) {
        val loginSource = LoginModel.loginSource
        val currentUser = LoginModel.currentUser
        currentUser.zodiac_index = zodiacIndex
        LoginModel.saveUser(currentUser)
        viewModel.distance.setValue(zodiacIndex)
    }
}
