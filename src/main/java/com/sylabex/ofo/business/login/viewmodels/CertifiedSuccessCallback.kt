/*
 * Copies only certified_success_times from a freshly fetched user record onto the stored current
 * user and saves it, leaving other stored fields unchanged.
 */
package com.sylabex.ofo.business.login.viewmodels

import com.sylabex.ofo.business.login.LoginModel as UserManager
import com.sylabex.ofo.business.login.entity.UserInfo

object CertifiedSuccessCallback : (UserInfo) -> Unit {

    override fun invoke(userInfo: UserInfo) {
        UserManager.run {
            currentUser.run {
                certified_success_times = userInfo.certified_success_times
                saveUser(this)
            }
        }
    }
}
