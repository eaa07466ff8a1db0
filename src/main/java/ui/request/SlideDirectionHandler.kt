/*
 * Turns a swipe direction into a listener call: exactly "direction_left" declines with
 * "left_slide", and any other string accepts with "right_slide".
 */
package ui.request

import com.sylabex.ofo.business.login.entity.UserInfo

class SlideDirectionHandler(
    private val controller: RequestCardAdapter,
    private val info: UserInfo
) : Function1<String, Unit> {

    override fun invoke(direction: String) {
        val isOnLeft = direction == "direction_left"
        if (isOnLeft) {
            controller.declineListener.onItemClick(info, "left_slide")
        } else {
            controller.receiveListener.onItemClick(info, "right_slide")
        }
    }
}
