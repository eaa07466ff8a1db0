/*
 * Refreshes three caches concurrently on the IO dispatcher and then publishes a given conversation
 * list. One child job fetches user info by gened id in batches and stores it through
 * PartyInfoUpdateChecker. A second saves each group's other user info. A third fetches party info
 * for other rooms in batches and saves it as virtual user info. The conversation list is posted
 * only after all three jobs and their nested batches finish. Any exception that escapes is printed
 * and swallowed.
 */
package party.viewmodel

import app.chat.birthday.PartyInfoUpdateChecker
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.launchOnMain
import app.chat.ui.VirtualUserInfoStore

class RefreshTopUserInfoLambda(
    val genedIds: List<String>,
    val vm: PartyUserModel,
    val inGroupIds: List<String>,
    val otherRoomIds: List<String>,
    val conversations: List<Conversation>
) {

    suspend fun invoke() {
        try {
            withContext(Dispatchers.IO) {
                listOf(
                    // 刷新用户信息缓存
                    launch {
                        if (genedIds.isEmpty()) return@launch

                        // Ids are sent in concurrent batches of at most ten, so 23 ids give three
                        // requests of 10, 10 and 3.
                        val jobs = genedIds.chunked(10).map { gens ->
                            async {
                                try {
                                    vm.userService.getUserInfosByGenedIds(
                                        mapOf("gened_ids" to gens)
                                    )
                                } catch (e: Exception) {
                                    // A failed batch becomes null, so the other batches still
                                    // count and only its users go unrefreshed.
                                    null
                                }
                            }
                        }.awaitAll()
                        // If a gened id appears in more than one batch, the later batch's entry
                        // overwrites the earlier one here.
                        val resultMap = HashMap<String, UserInfo>()
                        jobs.forEach {
                            it?.data?.let { map -> resultMap.putAll(map) }
                        }
                        resultMap.forEach { (genedId, userInfo) ->
                            PartyInfoUpdateChecker.putUserInfo(userInfo, genedId)
                        }
                    },
                    // 刷新群 other_user_info
                    launch {
                        // All group ids go in one request with no catch, so a failure here cancels
                        // the sibling jobs and skips the conversation post.
                        if (inGroupIds.isEmpty()) return@launch
                        val result =
                            vm.userService.getGroupsInfo(mapOf("group_ids" to inGroupIds))
                        val otherInfoMap = result.data ?: return@launch
                        otherInfoMap.forEach { (groupId, info) ->
                            info.other_user_info?.let { userInfo ->
                                VirtualUserInfoStore.saveVirtualUserInfo(userInfo, groupId)
                            }
                        }
                    },
                    //刷新其他群虚拟用户信息缓存
                    launch {
                        if (otherRoomIds.isEmpty()) {
                            return@launch
                        }

                        // Rooms are fetched in child coroutines of up to 50 ids each, so 120 ids
                        // start requests of 50, 50 and 20. This job completes only when all of
                        // them finish.
                        otherRoomIds.chunked(50).forEach { chunkIds ->
                            launch {
                                val result = vm.service.getGroupsPartyInfo(
                                    linkedMapOf(
                                        "group_ids" to chunkIds
                                    )
                                )
                                // Null party info entries are skipped rather than saved.
                                result.data?.forEach { (groupId, partyInfo) ->
                                    if (partyInfo != null) {
                                        VirtualUserInfoStore.saveVirtualUserInfo(
                                            partyInfo,
                                            groupId
                                        )
                                    }
                                }
                            }
                        }
                    }
                ).joinAll()

                // This is reached only after joinAll returns, so the list goes out once every
                // refresh above is done.
                launchOnMain({ vm.conversationList.postValue(conversations) }, this)
            }
        } catch (e: Exception) {
            // An escaping failure is only printed, so the caller sees no exception and the
            // conversation list is not posted.
            e.printStackTrace()
        }
    }
}
