/*
 * Suspend lambda that passes the given parameter map to the service's batch member removal call.
 */
package party.viewmodel

class PartyMemberRemoveContinuation(
    val viewModel: PartyMemberGroupViewModel,
    val params: HashMap<String, Any?>
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = viewModel.service.batchRemoveMembers(params)
}
