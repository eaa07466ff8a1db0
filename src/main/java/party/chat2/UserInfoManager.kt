/*
 * Keeps up to 500 user infos in an LRU cache and starts at most one fetch per user id at a time.
 * loadingIds marks the ids in flight, and UserInfoCallback clears them.
 */
package party.chat2

import android.util.LruCache
import kotlinx.coroutines.SupervisorJob
import app.party.CoroutineScopeHolder
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ChatMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserInfoManager {
    companion object {
        const val MAX_BUFFER_COUNT = 500
    }

	val userInfoCache = LruCache<String, UserInfo>(MAX_BUFFER_COUNT)
	val loadingIds = HashSet<String>()

	fun preloadUserInfo(userId: String){
		if (!loadingIds.contains(userId)) {
			loadingIds.add(userId)
			CoroutineScopeHolder.launch(
				SupervisorJob() + Dispatchers.Main + UserInfoExceptionHandler(CoroutineScopeHolder, null)
			) {
				LoadUserInfoCoroutine(this@UserInfoManager, userId, null)
			}
		}
	}

	fun resolveUserInfo(message: ChatMessage, uid: String?): UserInfo? {
		val uid = if (uid.isNullOrEmpty()) {
			message.senderId ?: ""
		} else {
			uid
		}

		var userInfo = userInfoCache.get(uid)
		if (userInfo == null) {
			// A cache miss starts a background fetch, but this call returns without waiting for
			// it. Example: uid is null, senderId is "42", not cached and not the current user. A
			// fetch starts, and message.from is returned only if its user_id equals "ofo" ignoring
			// case, otherwise null.
			if (uid.isNotEmpty() && uid != "ofo") {
				preloadUserInfo(uid)
			}
		}
		if (userInfo == null && LoginModel.isCurrentUser(uid)) {
			userInfo = LoginModel.currentUser
		}
		return when {
			userInfo == null && message.from != null && "ofo".equals(message.from?.user_id, true) -> {
				message.from
			}
			else -> userInfo
		}
	}

}
