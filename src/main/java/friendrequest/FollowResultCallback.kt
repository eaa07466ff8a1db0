/*
 * Applies a successful follow result to VisitorFragment's list: the matching visitor is marked as
 * a friend or as followed, then the whole list redraws and loading hides.
 */
package friendrequest

import com.sylabex.ofo.business.login.entity.FollowResult
import home.viewmodel.OfoHomeModel

/**
 * 关注操作结果回调：更新对应访客的关注/好友状态。
 */
class FollowResultCallback(
    @Suppress("UNUSED_PARAMETER") requestViewModel: OfoHomeModel,
    private val fragment: VisitorFragment,
) : (FollowResult) -> Unit {
    override fun invoke(result: FollowResult) {
        val targetBean = fragment.adapter?.data?.firstOrNull {
            it.user_info?.user_id == result.userInfo.user_id
        }
        if (targetBean != null) {
            // A true is_friend_and_not_receive sets only is_friend; otherwise only is_followed
            // changes.
            if (result.is_friend_and_not_receive) {
                targetBean.is_friend = true
            } else {
                targetBean.is_followed = true
            }
            fragment.adapter?.notifyDataSetChanged()
        }
        // Runs even when no row matches the user_id, so loading always ends.
        fragment.hideLoading()
    }
}
