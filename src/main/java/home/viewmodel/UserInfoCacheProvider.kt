/*
 * Single shared store used by the conversation loaders. It holds a lazily created SnsApi,
 * insertion-ordered user info maps keyed by string ids, and loading flags.
 */
package home.viewmodel

import app.network.ApiService
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.UserInfo

/** The conversation list and the accost status loader name this store UserInfoCache. */
typealias UserInfoCache = UserInfoCacheProvider

object UserInfoCacheProvider {
    val loginApi = lazy(LoginApiProvider)
    val userInfoMap = LinkedHashMap<String, UserInfo>()
    val otherUserInfoMap = LinkedHashMap<String, com.sylabex.ofo.business.login.entity.ChatLisAccostInfo>()
    /**
     * SuperLikeStatusLoader sets this while a batch load is in progress.
     */
    var loading: Boolean = false
    var superLikeLoading: Boolean = false

    object LoginApiProvider : () -> SnsApi {
        override fun invoke(): SnsApi {
            return ApiService.api.create(SnsApi::class.java)
        }
    }
}
