package party.viewmodel

class MemberSearchContinuation(
    private val viewModel: PartyMemberGroupViewModel,
    private val keyword: String,
    private val groupId: String,
) {
    constructor(viewModel: PartyMemberGroupViewModel, keyword: String, groupId: String, continuation: Any?) : this(viewModel, keyword, groupId)

    /**
     * keyword and groupId are forwarded unchanged; an empty keyword is not filtered here.
     */
    suspend operator fun invoke() = viewModel.service.searchMember(keyword, groupId)
}
