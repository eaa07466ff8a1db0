/*
 * Loads user infos for a list of ids in concurrent batches, merges the returned maps and publishes
 * them to the user model's userCache via launchOnMain. The loaded flag stays true until that
 * publish runs or the outer setup throws.
 */
package party.viewmodel

import app.network.launchOnMain
import com.sylabex.ofo.business.login.entity.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class UnreadUserInfoLoader(
    private val model: PartyUserModel,
    private val userIds: List<String>
) {
    suspend fun load(scope: CoroutineScope) {
        try {
            model.loaded = true

            // Batches of 10 ids, the last one may be shorter
            val batches = this.userIds.windowed(10, 10, true)

            val deferreds = batches.map { batch ->
                scope.async {
                    // A failing batch yields null, so one failed request does not make awaitAll
                    // fail.
                    try {
                        model.userService.getUserInfosByGenedIds(
                            mapOf(Pair("gened_ids", batch as Any))
                        )
                    } catch (e: Exception) {
                        null
                    }
                }
            }

            val results = deferreds.awaitAll()

            launchOnMain({
                val merged = HashMap<String, UserInfo>()

                // Null results and null data are skipped. For a duplicate id, the later batch's
                // entry overwrites the earlier one.
                for (result in results) {
                    if (result != null) {
                        val data = result.data
                        if (data != null) {
                            merged.putAll(data)
                        }
                    }
                }

                this.model.loaded = false
                this.model.userCache.value = merged
            }, scope)
        } catch (e: Exception) {
            this.model.loaded = false
            e.printStackTrace()
        }
    }
}
