/*
 * Fetches the hot-list tags from the service, returning them as a list of name-to-number maps.
 */
package party.viewmodel

suspend fun getHotListTags(viewModel: PartyHomeModel): MutableResData<List<Map<String, Number>>> {
    val result = viewModel.service.getHotListTags()
    // This cast is unchecked.
    @Suppress("UNCHECKED_CAST")
    return result as MutableResData<List<Map<String, Number>>>
}
