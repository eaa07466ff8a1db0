/*
 * Suspends until UserInfoCallback resumes the single-user fetch, then runs onComplete. If the
 * callback resumes with an exception, the exception propagates and onComplete is skipped.
 */
package party.chat2

import app.network.ApiService
import party.PartyApi
import kotlin.coroutines.suspendCoroutine

suspend fun LoadUserInfoCoroutine(outer: UserInfoManager, uid: String, onComplete: (() -> Unit)?) {

    val api = ApiService.api.create(PartyApi::class.java)
    suspendCoroutine {
			api.fetchUserInfo(uid, null, "").enqueue(UserInfoCallback(outer, uid, it))
		}.apply {
		onComplete?.invoke()
	}

}
