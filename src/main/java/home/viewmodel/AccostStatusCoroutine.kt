/*
 * Requests accost info for a list of ids in one batch call, then on the main thread swaps it into
 * the shared user-info map and redraws the conversation list.
 */
package home.viewmodel

import app.network.launchOnMain
import io.rong.imkit.conversationlist.ConversationListAdapter

class AccostStatusCoroutine(
    private val ids: List<String>,
    private val adapter: ConversationListAdapter
) {
    suspend fun run() {
        try {
            UserInfoCache.superLikeLoading = true
            val result = UserInfoCache.loginApi.value.batchGetAccostInfos(
                mapOf(
                    "gened_ids_or_group_ids" to ids
                )
            )
            launchOnMain(result) {
                it.data?.let {
                    // Clear first so entries missing from this response do not linger; null data
                    // leaves the map as it was.
                    UserInfoCache.otherUserInfoMap.clear()
                    UserInfoCache.otherUserInfoMap.putAll(it)
                }
                adapter.notifyDataSetChanged()
                UserInfoCache.superLikeLoading = false
            }
        } catch (e: Exception) {
            // Reset here too, so a failed request does not leave the flag set.
            UserInfoCache.superLikeLoading = false
            e.printStackTrace()
        }
    }
}
