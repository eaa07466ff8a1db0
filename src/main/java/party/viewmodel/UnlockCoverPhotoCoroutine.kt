/*
 * Sends the unlock cover photo parameters to the service and returns its result.
 */
package party.viewmodel

suspend fun unlockCoverPhoto(viewModel: PartyUserDetailModel, params: HashMap<String, String>): MutableResData<Any> {
    return viewModel.service.unlockCoverPhoto(params)
}
