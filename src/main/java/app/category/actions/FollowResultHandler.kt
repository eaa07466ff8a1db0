/*
 * Reacts to a finished follow in four steps. It posts an event carrying the followed user when the
 * follow came from a non-default source. It announces a new friend when the follow turned mutual.
 * It resets the current user's first-photo state when the result says there is none. Last, it lets
 * the fragment run its pending callback. The announcement is either a launched popup screen, with
 * the user's profile also pushed into the chat library's user cache, or a dialog on the current
 * activity. The cached enableBigWindowMessage flag chooses between them.
 */
package app.category.actions

import android.net.Uri
import androidx.core.os.bundleOf
import app.config3.AsrConfig
import app.config3.ConfigCache
import home.viewmodel.OfoHomeModel
import app.inject.GetNewFriendDialog
import app.ui2.showFragment
import app.util3.JsonUtils
import com.sylabex.ActivityHolder
import com.sylabex.ofo.business.home.superlike.SuperLikeSource
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.business.login.entity.FollowResult
import friendrequest.FriendRequestNotifier
import im.model.UserInfoHolder as GoalsObserver
import io.rong.imkit.userinfo.RongUserInfoManager

/**
 * Handles a follow result; a mutual follow is announced as a new friend.
 */
class FollowResultHandler(val fragment: CategoryFilterFragment, homeModel: OfoHomeModel) : ((FollowResult) -> Unit) {
    override operator fun invoke(viewState: FollowResult) {
        if (viewState.fromSource != SuperLikeSource.DEFAULT) {
            org.greenrobot.eventbus.EventBus.getDefault().post(GoalsObserver(viewState.userInfo))
        }
        // These steps run only for a follow that made the two users friends. The user is removed
        // from the friend-request notifier before the announcement is built.
        if (viewState.is_friend_and_not_receive) {
            FriendRequestNotifier.removeUser(viewState.userInfo)
            AsrConfig.getBoolean("convert_requests_into_chats", false)
            // A null nickname, country or country name becomes an empty string. user_group falls
            // back to the result's own user_group when the user has none.
            val firebaseMsgBean = FirebaseMsgBean(
                friend_nickname = viewState.userInfo.nickname ?: "",
                friend_age = viewState.userInfo.age.toString(),
                friend_country = viewState.userInfo.country ?: "",
                friend_country_name = viewState.userInfo.country_name ?: "",
                friend_photo = viewState.userInfo.avatar,
                friend_gened_id = viewState.userInfo.gened_id,
                user_group = viewState.userInfo.user_group ?: viewState.user_group,
                localPhotos = viewState.userInfo.photos,
                tags = viewState.userInfo.tags,
                zodiacIndex = viewState.userInfo.zodiac_index,
                onlineStatus = viewState.userInfo.online_status,
            )
            if (ConfigCache.getBoolean("enableBigWindowMessage", false)) {
                GetNewFriendActivity2.launchByPopupType(firebaseMsgBean)
                val userInfo =
                    io.rong.imlib.model.UserInfo(viewState.userInfo.gened_id, viewState.userInfo.nickname, Uri.parse(viewState.userInfo.avatar ?: ""))
                // The whole user goes into the cache entry as JSON. Any exception from refreshing
                // the cache is swallowed, so the friend-match step below still runs.
                userInfo.setExtra(JsonUtils.toJson2(viewState.userInfo))
                try {
                    RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo)
                } catch (ignored: Exception) {
                }
            } else {
                val baseActivity = ActivityHolder.getCurrentBaseActivity()
                // With no current activity no dialog appears, but the match is still reported to
                // the view model.
                baseActivity?.let { showFragment(it, GetNewFriendDialog().apply { arguments = bundleOf("data" to firebaseMsgBean) }) }
            }
            fragment.getFilterViewModel().onFriendMatched()
        }
        // This runs whether or not the follow was mutual, and it overwrites the shared current
        // user's avatar with the result's fileid.
        if (!viewState.has_first_photo) {
            LoginModel.currentUser.has_first_photo = false
            LoginModel.currentUser.avatar = viewState.fileid
        }
        CategoryFilterFragment.invokeCallbackIfPending(fragment)
    }
}
