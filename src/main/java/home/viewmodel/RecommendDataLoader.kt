/*
 * Runs the recommendation fetch on the IO dispatcher and silently discards any exception it
 * throws.
 */
package home.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecommendDataLoader(private val model: OfoHomeModel) {

    suspend fun load() {
        try {
            withContext(Dispatchers.IO) {
                RecommendFetchTask(model).run(this)
            }
        } catch (_: Throwable) {
        }
    }
}
