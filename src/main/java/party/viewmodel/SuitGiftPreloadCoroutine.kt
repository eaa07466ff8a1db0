/*
 * Fetches the suit gift result from the home model's service and returns it unchanged.
 */
package party.viewmodel

import com.sylabex.party.entity.PartySuitGiftResult

suspend fun fetchSuits(viewModel: PartyHomeModel): MutableResData<PartySuitGiftResult> {
    val result = viewModel.service.getSuits()
    return result
}
