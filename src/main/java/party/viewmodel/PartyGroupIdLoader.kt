/*
 * Suspendable call that fetches a string result for the stored group id from the model's service.
 */
package party.viewmodel

class PartyGroupIdLoader(
    private val viewModel: PartyUserDetailModel,
    private val groupId: String
) : suspend () -> BaseResult<String> {

    override suspend fun invoke(): BaseResult<String> {
        return viewModel.service.getGroupId(groupId)
    }
}
