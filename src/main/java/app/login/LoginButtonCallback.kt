/*
 * On each state refresh, calls n and then l on the wrapped button.
 */
package app.login

import com.facebook.login.widget.LoginButton
import tracking.StateTracker

class LoginButtonCallback(val button: LoginButton) : StateTracker() {
    override fun refreshState() {
        button.n()
        button.l()
    }
}
