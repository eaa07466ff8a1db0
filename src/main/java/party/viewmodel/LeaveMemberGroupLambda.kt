/*
 * Packages a leave-group request as a suspend call. When invoked, it sends the stored string
 * parameters to the member group model's service and returns the service's typed Boolean result.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult

class LeaveMemberGroupLambda(partyMemberGroupViewModel: PartyMemberGroupViewModel, hashMap: HashMap<String, String>) : suspend () -> IResult<Boolean> {
    constructor(partyMemberGroupViewModel: PartyMemberGroupViewModel, hashMap: HashMap<String, String>, continuation: Any?) : this(partyMemberGroupViewModel, hashMap)

    @Suppress("warnings")
    private val `$model`: PartyMemberGroupViewModel = partyMemberGroupViewModel

    @Suppress("warnings")
    private val `$params`: HashMap<String, String> = hashMap
    override suspend operator fun invoke(): IResult<Boolean> {
        return `$model`.service.leaveGroup(`$params`)
    }
}
