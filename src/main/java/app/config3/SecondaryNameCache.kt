/*
 * Keeps secondary names keyed by user id in an in-memory map and mirrors each non-empty name into
 * an MMKV store, filling both from a paged server list. loadSecondaryNames requests the page at
 * cursor, writes every returned entry into both, then requests the next page until the server
 * returns no cursor. A failed request posts DelayedTask(cursor, 0) one second later, which raises
 * retryCount and asks for the same page again. saveSecondaryName applies the same map-and-store
 * rule to a single entry.
 */
package app.config3

import android.os.Handler
import android.text.TextUtils
import app.network.ApiService
import com.sylabex.ofo.business.chat.entity.SecondaryName
import com.sylabex.ofo.business.chat.entity.SecondaryNameResult
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.network.IResult
import com.tencent.mmkv.MMKV
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object SecondaryNameCache {
    val cache = HashMap<String, SecondaryName>()
    /**
     * Shared by every page for the whole process: failures seen at 0, 1 and 2 each schedule a
     * retry, DelayedTask raises the count before retrying, so the fourth failure sees 3 and stops.
     */
    var retryCount = 0

    private val store by lazy { MMKV.mmkvWithID("ofo_second_names") }

    fun loadSecondaryNames(cursor: String) {
        ApiService.api.create(SnsApi::class.java).getSecondaryNames(cursor, "0")
            .enqueue(object : Callback<IResult<SecondaryNameResult>> {
                override fun onResponse(
                    call: Call<IResult<SecondaryNameResult>>,
                    response: Response<IResult<SecondaryNameResult>>
                ) {
                    val raw = response.raw()
                    if (!raw.isSuccessful) {
                        return
                    }
                    val body = response.body() ?: return
                    val bodyData = body.data
                    if (body.result != 0 || bodyData == null) {
                        return
                    }
                    if (bodyData.names.isNotEmpty()) {
                        for (obj in bodyData.names) {
                            // An entry stays in the map even with an empty name, while the store
                            // drops that id, and a repeated id overwrites the earlier entry.
                            cache[obj.to_user_id] = obj
                            if (!TextUtils.isEmpty(obj.to_user_name)) {
                                store.putString(obj.to_user_id, obj.to_user_name)
                            } else {
                                store.remove(obj.to_user_id)
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(bodyData.next)) {
                        loadSecondaryNames(bodyData.next)
                    }
                }

                override fun onFailure(
                    call: Call<IResult<SecondaryNameResult>>,
                    throwable: Throwable
                ) {
                    if (retryCount < 3) {
                        // The no-argument Handler binds to the Looper of the thread running this
                        // callback.
                        Handler().postDelayed(DelayedTask(cursor, 0), 1000L)
                    }
                }
            })
    }

    fun saveSecondaryName(key: String, secondaryName: SecondaryName) {
        cache[key] = secondaryName
        val toUserName = secondaryName.to_user_name
        if (toUserName == null || toUserName.isEmpty()) {
            store.remove(key)
        } else {
            store.putString(key, secondaryName.to_user_name)
        }
    }

    /** The secondary name given to the user with userId, if any (the user lists show it). */
    fun get(userId: String?): SecondaryName? = cache[userId]

    /** The persisted secondary names (user id to name) that outlive the in-memory cache. */
    @JvmName("storeInstance")
    fun getStore(): MMKV = store
}
