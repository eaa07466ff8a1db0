/*
 * Applies a partial edit to the logged-in user's virtual profile in place, then republishes it to
 * the home model.
 */
package party.viewmodel

import com.sylabex.ofo.business.login.LoginModel

class UpdateVirtualUserInfo(
    private val viewModel: PartyHomeModel,
    private val updates: Map<String, Any?>,
) : () -> Unit, (Any?) -> Unit {
    /** The form launchWithResult calls on success; the server's answer is not read. */
    override fun invoke(result: Any?) = invoke()

    override fun invoke() {
        val info = LoginModel.currentUser.virtual_user_info
        // Only present keys change a field; a null or non-String value sets it to an empty string.
        if (updates.containsKey("bio")) {
            info.bio = updates["bio"] as? String ?: ""
        }
        if (updates.containsKey("avatar")) {
            info.avatar = updates["avatar"] as? String ?: ""
        }
        if (updates.containsKey("nickname")) {
            info.nickname = updates["nickname"] as? String ?: ""
        }
        viewModel.virtualUserInfo.value = info
    }
}
