/*
 * Fetches the full tag catalogue and the user's tags for a keyword at the same time on the IO
 * dispatcher. It then switches to the main thread to merge the two into one TagResult, which it
 * publishes to the view model's tagsResult. Every catalogue tag found in the user's set is marked
 * selected. Any failure is caught, and a TagResult carrying only the error message is published
 * instead.
 */
package app.ui.actions

import app.network.launchOnMain
import app.network.NetworkErrorReporter
import app.network.toErrorPair
import com.sylabex.ofo.business.user.entity.MyTags
import com.sylabex.ofo.business.user.entity.TagAll
import com.sylabex.ofo.business.user.entity.TagResult
import com.sylabex.ofo.network.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal class ApiDataLoader(val viewModel: TagsViewModel, private val keyword: String) {
    suspend fun CoroutineScope.load() {
        try {
            withContext(Dispatchers.IO) {
                // The list order fixes the indexes read below: 0 is getTags and 1 is getUserTags.
                val job = listOf(
                    async { viewModel.userService.getTags() },
                    async { viewModel.userService.getUserTags(keyword) }
                )
                // If either request fails, this throws and control goes to the catch block.
                val results = job.awaitAll()
                launchOnMain({
                    // tag all
                    val tagResult = TagResult()
                    results[1].data?.let {
                        // The casts assume each response's data type; null data leaves that field
                        // unset.
                        tagResult.tagSelectedSet = (it as MyTags).tags
                    }
                    results[0].data?.let {
                        tagResult.tagAll = it as TagAll
                    }
                    // Marking depends on TagItem equality with the user's set. For example, with a
                    // class holding A, B, C and a selected set {B}, only B becomes selected, and A
                    // and C keep their current flag.
                    tagResult.tagAll?.class_v2?.forEach {
                        it.tags?.forEach { item ->
                            if (tagResult.tagSelectedSet?.contains(item) ?: false) {
                                item.isSelected = true
                            }
                        }
                    }
                    viewModel.tagsResult.value = tagResult
                }, this)
            }
        } catch (exp: Throwable) {
            // Only exceptions that are not ApiException get a stack trace.
            if (exp !is ApiException) exp.printStackTrace()
            launchOnMain({
                NetworkErrorReporter.getInstance()
                exp is ApiException
            }, this)
            // The message is the second element of the error pair.
            viewModel.tagsResult.value = TagResult(message = exp.toErrorPair().second)
        }
    }
}
