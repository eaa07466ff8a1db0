/*
 * Function object that ignores the UserInfo it gets and refreshes the fragment's auth tip.
 */
package app.profile2

import com.sylabex.ofo.business.login.entity.UserInfo

class UserInfoCallback(private val fragment: ProfilePreviewFragment) : Function1<UserInfo, kotlin.Unit> {
    override fun invoke(it: UserInfo) {
        fragment.bindAuthTip()
    }
}
