/*
 * Suspend lambda that passes the kick parameters to the owner's party service kickOut call.
 */
package party.viewmodel

class KickMemberCoroutine(val owner: PartyActionViewModel, val params: Map<String, Any>) : suspend () -> Any? {

    override suspend operator fun invoke() = owner.partyService.kickOut(params)
}
