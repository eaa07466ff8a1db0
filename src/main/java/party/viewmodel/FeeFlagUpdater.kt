/*
 * Writes each Boolean result into feeStatus; changeLockStatus uses it as its result handler.
 */
package party.viewmodel

class FeeFlagUpdater(
    private val viewModel: MembershipFeeViewModel
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        viewModel.feeStatus.value = value
    }
}
