/*
 * Suspendable call that sends the stored string map to the service's setMembershipFee and returns
 * its Boolean result wrapper.
 */
package party.viewmodel

import java.util.HashMap

class MembershipFeeSetter(
    private val viewModel: PartyMemberGroupViewModel,
    private val value: HashMap<String, String>
) : suspend () -> BaseResult<Boolean> {

    override suspend fun invoke(): BaseResult<Boolean> {
        return viewModel.service.setMembershipFee(value)
    }
}
