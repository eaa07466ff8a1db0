/*
 * Wraps a super-liked user in UserInfoHolder and passes it to the fragment's onSuperLikeEvent.
 */
package app.home

import com.sylabex.ofo.business.login.entity.UserInfo

import im.model.UserInfoHolder

class SuperLikeEventConsumer(val fragment: HomeFragment) : Function1<UserInfo, Unit> {
    override fun invoke(it: UserInfo) {
        val payload = UserInfoHolder(it)
        fragment.onSuperLikeEvent(payload)
    }
}
