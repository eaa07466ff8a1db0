package party.viewmodel

/**
 * Page size is fixed at 20 here, while BannedListTask takes it from the caller.
 */
class LoadLocalListTask(private val model: PartyHomeModel, private val page: Int) {
    suspend operator fun invoke() = model.service.getLocalPartyList(page, 20)
}
