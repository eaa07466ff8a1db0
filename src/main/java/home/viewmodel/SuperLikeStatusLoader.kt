/*
 * Loads user info for conversation-list users in batches, then refreshes the list. load raises the
 * shared loading flag, runs UserInfoFetcher for each batch concurrently, and hands
 * StatusResultApplier to launchOnMain. StatusResultApplier merges the results into the shared
 * cache, clears the flag and notifies the adapter.
 */
package home.viewmodel

import app.network.launchOnMain
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import io.rong.imkit.conversationlist.ConversationListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class SuperLikeStatusLoader(
    private val userIds: List<String>,
    private val adapter: ConversationListAdapter
) {
    suspend fun load(scope: CoroutineScope) {
        UserInfoCacheProvider.loading = true
        try {
            // Batches hold at most 10 ids: 25 ids give batches of 10, 10 and 5, and an empty list
            // gives no requests.
            val geneIds = userIds.chunked(10)
            val requests = geneIds.map { batch ->
                scope.async { UserInfoFetcher(batch).fetch() }
            }
            val results = requests.awaitAll()
            launchOnMain(block = StatusResultApplier(results, adapter), scope = scope)
        } catch (e: Exception) {
            // Only a failure clears the flag here; on success it stays set until
            // StatusResultApplier runs.
            UserInfoCacheProvider.loading = false
            e.printStackTrace()
        }
    }

    class UserInfoFetcher(private val geneIds: List<String>) {
        suspend fun fetch(): IResult<Map<String, UserInfo>>? {
            return try {
                UserInfoCacheProvider.loginApi.value.getUserInfosByGenedIds(
                    mapOf("gened_ids" to geneIds)
                )
            } catch (e: Exception) {
                // A failed batch yields null, so awaitAll still completes and the other batches
                // are applied.
                null
            }
        }
    }

    class StatusResultApplier(
        private val results: List<IResult<Map<String, UserInfo>>?>,
        private val adapter: ConversationListAdapter
    ) : (CoroutineScope) -> Unit {
        override fun invoke(scope: CoroutineScope) {
            results.forEach { result ->
                result?.data?.let { userMap ->
                    UserInfoCacheProvider.userInfoMap.putAll(userMap)
                }
            }
            UserInfoCacheProvider.loading = false
            adapter.notifyDataSetChanged()
        }
    }

}
