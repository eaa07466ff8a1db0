/*
 * Loads party info for many group ids by requesting each batch concurrently in the given scope and
 * merging the returned maps. The block passed to launchOnMain then removes these ids from
 * model.loadingGroupIds and posts the merged map to groupsPartyInfo. If an exception escapes the
 * per-batch catch, the ids are still removed and an empty map is posted.
 */
package party.viewmodel

import app.network.launchOnMain
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class GroupsPartyInfoSuspend(private val model: PartyUserModel, private val groupIds: List<String>) {
    suspend fun invoke(scope: CoroutineScope) {
        try {
            // Request the groups in parallel batches of 50 ids; a failed batch yields null
            val chunks = groupIds.chunked(50)
            val requests = ArrayList<Deferred<IResult<MutableMap<String, UserInfo>>?>>()
            for (ids in chunks) {
                requests.add(scope.async {
                    try {
                        model.service.getGroupsPartyInfo(mutableMapOf("group_ids" to ids))
                    } catch (e: Exception) {
                        null
                    }
                })
            }

            val results = requests.awaitAll()
            launchOnMain({
                val map = HashMap<String, UserInfo>()
                for (result in results) {
                    val data = result?.data
                    if (data != null) {
                        // Because of putAll, a later batch overwrites an id already returned by an
                        // earlier one.
                        map.putAll(data)
                    }
                }
                model.loadingGroupIds.removeAll(groupIds)
                model.groupsPartyInfo.postValue(map)
            }, scope)
        } catch (e: Exception) {
            model.loadingGroupIds.removeAll(groupIds)
            model.groupsPartyInfo.postValue(HashMap<String, UserInfo>())
            e.printStackTrace()
        }
    }
}
