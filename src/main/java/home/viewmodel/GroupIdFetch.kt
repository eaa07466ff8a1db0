package home.viewmodel

/**
 * Resolves a group id for the given key.
 */
class GroupIdFetch(
    private val viewModel: MainHomeViewModel,
    private val key: String
) {
    /**
     * The key is passed through without any check or change.
     */
    suspend operator fun invoke() = viewModel.partyService.getGroupId(key)
}
