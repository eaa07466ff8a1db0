package party.viewmodel

class LoadMineListCoroutine(val owner: PartyHomeModel, val page: Int) : suspend () -> Any? {

    /**
     * Page size is fixed at 20, and only the page number varies.
     */
    override suspend operator fun invoke() = owner.service.getMinePartyList(page, 20)
}
