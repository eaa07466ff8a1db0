/*
 * Completes the continuation of a single user-info fetch. It removes the id from loadingIds on
 * both success and failure, so a later preload of that id can run again.
 */
package party.chat2

import app.ad.ApiResponseCallback
import app.party.UserInfoHolder
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ApiException
import com.sylabex.ofo.network.IResult
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class UserInfoCallback(
    private val manager: UserInfoManager,
    private val userId: String,
    private val continuation: Continuation<UserInfo?>
) : ApiResponseCallback<UserInfo?>() {

	override fun onSuccess(call: Call<IResult<UserInfo?>>, response: UserInfo?) {
		manager.loadingIds.remove(userId)
		if (response == null) {
			continuation.resume(null)
		} else {
			// user_id is overwritten with virtual_uid, but the cache key stays the requested
			// userId. EventBus subscribers then receive the updated info inside a UserInfoHolder.
			response.user_id = response.virtual_uid
			manager.userInfoCache.put(userId, response)

			val userInfoHolder = UserInfoHolder()
			userInfoHolder.userInfo = response
			EventBus.getDefault().post(userInfoHolder)
			continuation.resume(response)
		}
	}

	override fun onFailure(call: Call<IResult<Any>>, t: Throwable) {
		manager.loadingIds.remove(userId)
		// The failure is wrapped in an ApiException with a fixed code, so LoadUserInfoCoroutine
		// throws it to the coroutine's exception handler.
		val apiException = ApiException(9999, "suspendPreloadUserInfo >> ${t.localizedMessage}")
		continuation.resumeWithException(apiException)
	}

}
