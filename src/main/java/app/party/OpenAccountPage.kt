/*
 * Navigates to the user account route with no calling context.
 */
package app.party

import app.route.DeepLinkBuilder
import app.route.navigate

object OpenAccountPage : Function0<Unit> {
    override fun invoke() {
        DeepLinkBuilder.buildUri("/user/account").navigate(null)
    }
}
