/*
 * Reorders users on Dispatchers.IO so online users with a nonzero online time lead, longest first,
 * while the rest go back near their old positions. One child job per user files it either in
 * offlineUsers under its original index or in rankedUsers with its time. After joinAll, a block
 * passed to launchOnMain merges both and hands the result to submitUsers.
 */
package com.sylabex.party.view

import app.network.launchOnMain
import com.sylabex.ofo.business.login.entity.UserInfo
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MatchSortCoroutine {
    suspend fun sort(
        users: List<UserInfo>,
        jobs: MutableList<Job>,
        view: PartyRecHeaderView.MyAdapter,
        offlineUsers: ConcurrentHashMap<Int, UserInfo>,
        rankedUsers: MutableList<Pair<UserInfo, Long>>,
    ) = withContext(Dispatchers.IO) {
        users.forEachIndexed { index, user ->
            jobs.add(launch {
                if (user.status != "online") {
                    offlineUsers[index] = user
                } else {
                    // A failed lookup counts as 0, so the user is handled as offline.
                    val onLineTime = try {
                        view.getOnlineTime(user)
                    } catch (e: Exception) {
                        0L
                    }
                    if (onLineTime == 0L) {
                        offlineUsers[index] = user
                    } else {
                        rankedUsers.add(Pair(user, onLineTime))
                    }
                }
            })
        }
        // Waits for every job in the list, including any already there, before merging.
        jobs.joinAll()
        launchOnMain({
            // 如果没有拿到任何在线时长 就先原样放数据兜底
            if (rankedUsers.isEmpty()) {
                view.submitUsers(users)
            }
            try {
                // 对在线的用户按照在线时长倒序重排
                rankedUsers.sortWith(
                    FunctionComparator { first: Pair<UserInfo, Long>, second: Pair<UserInfo, Long> ->
                        second.second.compareTo(first.second)
                    }
                )
                val usersSort = rankedUsers.map { it.first }.toMutableList()
                // Offline users are reinserted at their old index, or appended once that index
                // passes the end: online A(4), online B(7) and offline C at index 2 give [B, A],
                // then [B, A, C].
                offlineUsers.forEach { (index, user) ->
                    if (index > usersSort.size - 1) {
                        usersSort.add(user)
                    } else {
                        usersSort.add(index, user)
                    }
                }
                view.submitUsers(usersSort)
            } catch (e: Exception) {
                // Any exception during sorting or merging falls back to the original order.
                view.submitUsers(users)
            }
        }, this)
    }
}
