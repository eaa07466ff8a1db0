/*
 * Sends the join-group parameters to the service and returns its Boolean result.
 */
package party.viewmodel

suspend fun joinMemberGroup(viewModel: PartyMemberGroupViewModel, params: HashMap<String, String>): MutableResData<Boolean> {
    val result = viewModel.service.joinGroup(params)
    return result
}
