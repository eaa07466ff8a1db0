/*
 * Callback that stores each received BlockInfo in the user model's blockInfo LiveData.
 */
package party.viewmodel

import com.sylabex.party.entity.BlockInfo

class BlockInfoPublisher(
    private val viewModel: PartyUserModel
) : (BlockInfo) -> Unit {

    override fun invoke(value: BlockInfo) {
        viewModel.blockInfo.value = value
    }
}
