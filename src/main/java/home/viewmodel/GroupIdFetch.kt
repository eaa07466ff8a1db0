/*
 * Suspending lookup of a group id for the given key through partyService.
 */
package home.viewmodel

class GroupIdFetch(
    private val viewModel: MainHomeViewModel,
    private val key: String
) : Coroutine<String> {
    override suspend operator fun invoke() = viewModel.partyService.getGroupId(key)
}
