/*
 * Marks the given user as received, then publishes that user to userInfo.
 */
package home.viewmodel

import com.sylabex.ofo.business.login.entity.UserInfo

class SaveUserInfoAction(private val model: RequestModel,private val info: UserInfo) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        model.markReceived(info)
        model.userInfo.value = info
    }
}
