/*
 * Callback that stores each received RankResult in the edit model's rankResult LiveData.
 */
package party.viewmodel

import com.sylabex.party.entity.rankresponse.RankResult

class LocalRankResultPublisher(
    private val viewModel: PartyEditModel
) : (RankResult) -> Unit {

    override fun invoke(value: RankResult) {
        viewModel.rankResult.value = value
    }
}
