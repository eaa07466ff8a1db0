/*
 * Applies a follow result to the matching user in the likes list. It sets is_friend when
 * is_friend_and_not_receive is true and has_superlike otherwise, then broadcasts the updated user
 * and redraws the list.
 */
package friendrequest

import com.sylabex.ofo.business.login.entity.FollowResult
import com.sylabex.ofo.business.login.entity.UserInfo
import im.model.UserInfoHolder
import org.greenrobot.eventbus.EventBus

class FollowResultHandler(private val fragment: MyLikesFragment) : (FollowResult) -> Unit {
    override fun invoke(result: FollowResult) {

        fragment.adapter?.run {
            if (data.isNullOrEmpty()) return
            var updatedUser: UserInfo? = null
            for (info in data) {
                if (info.user_id == result.userInfo.user_id) {
                    if (result.is_friend_and_not_receive) {
                        info.is_friend = true
                    } else {
                        info.has_superlike = true
                    }
                    updatedUser = info
                    // Stops at the first matching user_id. Nothing is posted or redrawn when no
                    // row matches or when the adapter or its data is absent.
                    break
                }
            }

            updatedUser?.let {
                EventBus.getDefault().post(UserInfoHolder(it))
                fragment.adapter!!.notifyDataSetChanged()
            }
        }
    }
}
