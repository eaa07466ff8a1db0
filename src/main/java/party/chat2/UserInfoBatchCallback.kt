package party.chat2

import app.ad.ApiResponseCallback
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import retrofit2.Call

/**
 * Puts the user infos of a batch request (keyed by virtual uid) into the room's user info cache;
 * a failed request leaves the cache as it is.
 */
class UserInfoBatchCallback(private val manager: UserInfoManager) :
    ApiResponseCallback<MutableMap<String, UserInfo>?>() {

    override fun onSuccess(call: Call<IResult<MutableMap<String, UserInfo>?>>, data: MutableMap<String, UserInfo>?) {
        data?.forEach { (uid, info) ->
            manager.userInfoCache.put(uid, info)
        }
    }

    override fun onFailure(call: Call<IResult<Any>>, t: Throwable) {}
}
