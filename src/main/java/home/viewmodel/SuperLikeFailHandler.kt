/*
 * Handles a failed super like request and tracks a "superlike_fail" impression whose "result" is
 * the resulting message.
 */
package home.viewmodel

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError
import unnamed.ViewUtils2

class SuperLikeFailHandler(
    private val model: OfoHomeModel,
    private val userInfo: UserInfo
) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        var message = error.message
        // Code -720 publishes the user to superLikeFailLive and keeps the server message; -9999
        // swaps in a fixed retry text.
        when (error.code) {
            -720 -> model.superLikeFailLive.setValue(userInfo)
            -9999 -> message = "Failed to send, please try again"
        }

        ViewUtils2.newFromStrings(
            "impr",
            "page_name",
            "home",
            "page_element",
            "superlike_fail"
        ).apply {
            putString("result", message)
            putString("campaign", "social")
        }.track2()
    }
}
