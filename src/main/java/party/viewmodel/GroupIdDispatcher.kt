/*
 * Callback that routes a received string by the fixed isFollow flag: true stores it in shareLink,
 * false stores it in followState paired with isClear.
 */
package party.viewmodel

class GroupIdDispatcher(
    private val isFollow: Boolean,
    private val viewModel: PartyUserDetailModel,
    private val isClear: Boolean
) : (String) -> Unit {

    override fun invoke(value: String) {
        if (isFollow) {
            viewModel.shareLink.value = value
        } else {
            viewModel.followState.value = Pair(value, isClear)
        }
    }
}
